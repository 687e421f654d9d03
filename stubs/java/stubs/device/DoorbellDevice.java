package stubs.device;

import android.graphics.Bitmap;
import android.util.Base64;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.lock.LockDevice;

/**
 * Stand-in for a new doorbell being added (a device, not served). It learns the home Wi-Fi in
 * one of the ways the app gives it: in a QR code held to its camera, over Bluetooth ({@link
 * #receive(byte[])}), or, in hotspot mode, over its
 * LAN channel (UDP on 127.0.0.1, the LANUDP library's peer) and its small web page on the hotspot
 * (an HTTP server on 127.0.0.1, which the phone's requests to the hotspot address reach through the
 * JVM's proxy setting while the hotspot runs), then restarts and joins it ({@link #joinWifi()}). It joins the
 * Wi-Fi when the password is the one of {@link #networks}, then reports online to the cloud (system property doorbell.cloud.url), and with the
 * key of a QR code binds itself to the account that made the key.
 */
public class DoorbellDevice {
    /** The device's own address on its hotspot, where its web page is. */
    public static final String HOTSPOT_ADDRESS = "192.168.1.1";
    public final String uid;
    /** Wi-Fi networks in reach: name to password. */
    public final Map<String, String> networks = new HashMap<>();
    public volatile String ssid;
    public volatile String password;
    public volatile boolean online;
    private DatagramSocket lan;
    private ProxySelector phoneRoutes;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private HttpServer web;

    public DoorbellDevice(String uid) {
        this.uid = uid;
    }

    /** The camera sees a picture; a QR code of the app in it gives the Wi-Fi and the bind key. */
    public boolean look(Bitmap picture) throws Exception {
        HmsScan[] codes = ScanUtil.decodeWithBitmap(null, picture, null);
        if (codes.length == 0) {
            return false;
        }
        JSONObject code = new JSONObject(codes[0].getOriginalValue());
        String s = code.getString("s");
        String p = code.optString("p", "");
        if (code.optInt("e") == 1) {
            s = new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
        if (join(s, p)) {
            post("v1/device/qr/bind", new JSONObject().put("uid", uid).put("key", code.getString("k")));
        }
        return true;
    }

    /**
     * Bluetooth setup: takes one write of the app; once a whole frame is in, answers it. The start command (0xAC) gets the
     * networks in reach (0xAA frames of 44-byte records: name, name length, security, BSSID, RSSI);
     * the Wi-Fi frame (0xA2: name 32 bytes, security flag, password 16 bytes) gets the uid and status 0.
     */
    public List<byte[]> receive(byte[] chunk) {
        List<byte[]> out = new ArrayList<>();
        pending.write(chunk, 0, chunk.length);
        byte[] frame = pending.toByteArray();
        if (frame.length < 10 || frame.length < (frame[3] & 0xFF) + (frame[4] & 0xFF) * 256 + 7) {
            return out;
        }
        pending.reset();
        int cmd = frame[5] & 0xFF;
        if (cmd == 0xAC) {
            int i = 0;
            for (String name : networks.keySet()) {
                byte[] record = new byte[46];
                record[0] = 1;
                record[1] = (byte) i++;
                byte[] n = name.getBytes(StandardCharsets.UTF_8);
                System.arraycopy(n, 0, record, 2, Math.min(32, n.length));
                record[34] = (byte) n.length;
                record[35] = 4;
                record[42] = (byte) -50;
                out.add(LockDevice.frame(0xAA, record));
            }
        } else if (cmd == 0xA2 && frame.length == 59) {
            ssid = new String(frame, 6, 32, StandardCharsets.UTF_8).trim();
            password = new String(frame, 39, 16, StandardCharsets.UTF_8).trim();
            byte[] answer = new byte[21];
            System.arraycopy(uid.getBytes(StandardCharsets.UTF_8), 0, answer, 0, Math.min(20, uid.length()));
            out.add(LockDevice.frame(0xA2, answer));
        }
        return out;
    }

    /** Hotspot mode: answers the app's LAN search and takes its Wi-Fi; returns the UDP port. */
    public int startHotspot() throws IOException {
        lan = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (!lan.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    lan.receive(p);
                    String[] lines = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).split("\n");
                    String reply = null;
                    if ("search".equals(lines[0])) {
                        reply = answer("client_search");
                    } else if ("distribution".equals(lines[0]) && lines.length > 4 && "wifi_config".equals(lines[3])) {
                        JSONObject config = new JSONObject(lines[4]);
                        reply = answer("wifi_config");
                        ssid = config.getString("ssid");
                        password = config.optString("password");
                    }
                    if (reply != null) {
                        byte[] r = reply.getBytes(StandardCharsets.UTF_8);
                        lan.send(new DatagramPacket(r, r.length, p.getSocketAddress()));
                    }
                } catch (Exception e) {
                    if (!lan.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        }, "doorbell-lan");
        t.setDaemon(true);
        t.start();
        // the web page of the hotspot: "__SL_P_ULD=<ssid>_SSIDPASSWORD_<password>"
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", x -> {
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int at = body.indexOf("_SSIDPASSWORD_");
            if (body.startsWith("__SL_P_ULD=") && at > 0) {
                ssid = body.substring("__SL_P_ULD=".length(), at);
                password = body.substring(at + "_SSIDPASSWORD_".length());
            }
            x.sendResponseHeaders(204, -1);
            x.close();
        });
        web.start();
        // the phone on the hotspot reaches the web page at the hotspot's address
        phoneRoutes = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(HOTSPOT_ADDRESS.equals(uri.getHost())
                        ? new Proxy(Proxy.Type.HTTP, web.getAddress()) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        return lan.getLocalPort();
    }

    public void stop() {
        if (lan != null) lan.close();
        if (web != null) {
            web.stop(0);
            ProxySelector.setDefault(phoneRoutes);
        }
    }

    private String answer(String command) throws Exception {
        return new JSONObject().put("command", command).put("code", "DOORBELL2").put("index", "0")
                .put("status", "config").put("uid", uid).toString();
    }

    /** After taking the Wi-Fi in hotspot mode: the doorbell restarts and joins it. */
    public boolean joinWifi() throws Exception {
        return ssid != null && join(ssid, password);
    }

    /** Joins the network when the password is right, and reports online. */
    private boolean join(String name, String pass) throws Exception {
        if (!networks.containsKey(name) || !networks.get(name).equals(pass)) {
            return false;
        }
        post("v1/device/online", new JSONObject().put("uid", uid).put("device", "2"));
        online = true;
        return true;
    }

    private static void post(String path, JSONObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("doorbell.cloud.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() >= 300) {
            throw new IOException(path + ": " + c.getResponseCode());
        }
        c.disconnect();
    }
}
