package stubs.cloud;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor's push server, which the app's own push channel (IVIEWSPUSH) reaches: a
 * TCP server on 127.0.0.1 speaking its frames (command and length, 4 bytes each, little endian,
 * then the data). A phone that registers (CMD_REGISTER) gets a new token (CMD_TOKEN, {"token":
 * ...}); {@link #push(String, String)} sends a payload to the phone holding a token (CMD_PUSH).
 * Heartbeats are read and dropped. The app is pointed at {@link #host()} with the system property
 * {@code doorbell.push.host}.
 */
public class PushServer {
    private static final int CMD_REGISTER = 1, CMD_TOKEN = 2, CMD_PUSH = 3;
    private final ServerSocket socket;
    private final Map<String, OutputStream> phones = new ConcurrentHashMap<>();

    PushServer() throws IOException {
        socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        thread(() -> {
            while (!socket.isClosed()) {
                Socket phone = socket.accept();
                thread(() -> serve(phone));
            }
        });
    }

    public String host() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /** Sends payload to the phone registered under token; false when no phone holds it. */
    public boolean push(String token, String payload) {
        OutputStream out = token == null ? null : phones.get(token);
        if (out == null) {
            return false;
        }
        try {
            write(out, CMD_PUSH, payload);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void serve(Socket phone) throws IOException {
        String token = null;
        try (DataInputStream in = new DataInputStream(phone.getInputStream()); OutputStream out = phone.getOutputStream()) {
            while (true) {
                byte[] header = new byte[8];
                in.readFully(header);
                ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                int cmd = b.getInt();
                in.readFully(new byte[b.getInt()]);
                if (cmd == CMD_REGISTER && token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    phones.put(token, out);
                    write(out, CMD_TOKEN, "{\"token\":\"" + token + "\"}");
                }
            }
        } finally {
            if (token != null) {
                phones.remove(token);
            }
        }
    }

    private static void write(OutputStream out, int cmd, String data) throws IOException {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.write(ByteBuffer.allocate(8 + bytes.length).order(ByteOrder.LITTLE_ENDIAN).putInt(cmd).putInt(bytes.length).put(bytes).array());
            out.flush();
        }
    }

    private interface Job {
        void run() throws IOException;
    }

    private static void thread(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) {
                // the phone or the server closed the link
            }
        }, "push-server");
        t.setDaemon(true);
        t.start();
    }
}
