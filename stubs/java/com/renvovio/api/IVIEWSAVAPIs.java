package com.renvovio.api;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the doorbell's P2P/IoT audio-video link (no device can be had here). A session
 * "connects" at once and sends the user's rights (live, talk, lock), answers the commands live view
 * sends (stream start/stop, unlock, battery, resolution) with the paired response code, and after a stream start sends a few test frames
 * (video frames that decode to nothing and G.711 A-law silence) in the 40-byte frame header the
 * client reads. ctrlJava2c packs a request as its bytes followed by its values (8 bytes each,
 * little-endian) and reads a response back the same way. nfcCrypto derives no key: it answers the
 * factory default MIFARE key.
 */
public class IVIEWSAVAPIs {

    public interface AVAPISCallback {
        void callback(int type, int msg, int sessionId, byte[] data);
    }

    public static String iotHost;
    private static final Map<Integer, AVAPISCallback> sessions = new ConcurrentHashMap<>();
    private static final AtomicInteger nextHandle = new AtomicInteger();
    private static final ExecutorService device = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "doorbell-standin");
        t.setDaemon(true);
        return t;
    });

    public static int init(String host) {
        iotHost = host;
        return 0;
    }

    public static int start(String uid, String password, AVAPISCallback cb) {
        if (uid == null || uid.isEmpty() || password == null || password.isEmpty() || cb == null) {
            return -1;
        }
        int handle = nextHandle.getAndIncrement();
        sessions.put(handle, cb);
        reply(handle, 1, 0, 0, null);   // link up
        reply(handle, 3, 0, 0, null);   // P2P up
        // the device's rights for this user: live view, talk, and a lock it can open
        command(handle, JavaToC.APP_CTRL_LIVE_VIDEO_AUTHORITY_RESP,
                "{\"live\":1,\"talk_enable\":1,\"speak\":1,\"iviews_func\":2}".getBytes());
        return handle;
    }

    public static int stop(int handle) {
        return sessions.remove(handle) != null ? 0 : -1;
    }

    public static int getType(int handle) {
        return sessions.containsKey(handle) ? 1 : -1;
    }

    public static int send(int handle, int cmd, byte[] data, int len) {
        if (!sessions.containsKey(handle)) {
            return -1;
        }
        switch (cmd) {
            case JavaToC.APP_CTRL_AV_START_REQ:
                command(handle, JavaToC.APP_CTRL_AV_START_RESP, new byte[]{0});
                for (int i = 0; i < 3; i++) {
                    command(handle, JavaToC.APP_CTRL_LAN_GET_AV_DATA_RESP, frame(i == 0 ? 160 : 161, i, new byte[]{0, 0, 0, 1, (byte) (i == 0 ? 0x65 : 0x41), 0}));
                    command(handle, JavaToC.APP_CTRL_LAN_GET_AV_DATA_RESP, frame(164, i, filled(320, (byte) 0xD5)));
                }
                break;
            case JavaToC.APP_CTRL_AV_STOP_REQ:
                command(handle, JavaToC.APP_CTRL_AV_STOP_RESP, new byte[]{0});
                break;
            case JavaToC.APP_CTRL_UNLOCK_REQ:
                command(handle, JavaToC.APP_CTRL_UNLOCK_RESP, new byte[]{1});
                break;
            case JavaToC.APP_CTRL_GET_BATTERY_LEVEL_REQ:
                command(handle, JavaToC.APP_CTRL_GET_BATTERY_LEVEL_RESP, new byte[]{85});
                break;
            case JavaToC.APP_CTRL_SET_RESOLUTION_REQ:
                command(handle, JavaToC.APP_CTRL_SET_RESOLUTION_RESP, new byte[]{len > 0 && data != null ? data[0] : 0});
                break;
            default:
                DoorbellSettings.answer(handle, cmd, data, len);
                break;
        }
        return Math.max(len, 0);
    }

    /** Requests (even codes): bytes then values, returns the length. Responses (odd): 0 or -101. */
    public static int ctrlJava2c(int type, byte[] data, long[] values, byte[] out, int len) {
        if (type % 2 == 0) {
            int n = Math.max(0, Math.min(len, out == null ? 0 : out.length));
            if (data == null || n + values.length * 8 > data.length) {
                return -1;
            }
            System.arraycopy(out, 0, data, 0, n);
            for (int i = 0; i < values.length; i++) {
                for (int b = 0; b < 8; b++) {
                    data[n + i * 8 + b] = (byte) (values[i] >> (8 * b));
                }
            }
            return n + values.length * 8;
        }
        if (out == null || len <= 0) {
            return JavaToC.APP_CTRL_DATA_ANALYSIS_FAILED;
        }
        int n = Math.min(len, out.length);
        System.arraycopy(out, 0, data, 0, Math.min(n, data.length));
        int start = n - values.length * 8;
        for (int i = 0; start >= 0 && i < values.length; i++) {
            values[i] = bytes2Long(Arrays.copyOfRange(out, start + i * 8, start + i * 8 + 8));
        }
        return type == JavaToC.APP_CTRL_GET_VIDEO_RECORD_LIST_RESP ? 0 : JavaToC.APP_CTRL_DATA_ANALYSIS_SUCCESSED;
    }

    public static long bytes2Long(byte[] bytes) {
        long value = 0;
        for (int i = 0; i < Math.min(8, bytes.length); i++) {
            value |= ((long) bytes[i] & 0xff) << (i * 8);
        }
        return value;
    }

    /** The push channel of the link is not there: every call answers failure. */
    public static int[] pushJava2c(int type, byte[] data, int len, byte[] result) {
        return new int[]{-1};
    }

    public static byte[] nfcCrypto(byte[] input) {
        return filled(6, (byte) 0xFF);
    }

    static void command(int handle, int cmd, byte[] data) {
        reply(handle, 2, cmd, data.length, data);
    }

    private static void reply(int handle, int type, int msg, int value, byte[] data) {
        device.execute(() -> {
            AVAPISCallback cb = sessions.get(handle);
            if (cb != null) {
                cb.callback(type, msg, value, data);
            }
        });
    }

    /** Frame header: byte 3 frame type, 12..19 time stamp, 28..31 sample rate (8000), data at 40. */
    private static byte[] frame(int frameType, int index, byte[] payload) {
        byte[] f = new byte[40 + payload.length];
        f[3] = (byte) frameType;
        long time = System.currentTimeMillis() + index * 40L;
        for (int b = 0; b < 8; b++) {
            f[12 + b] = (byte) (time >> (8 * b));
        }
        f[28] = (byte) 0x40;
        f[29] = (byte) 0x1F;
        System.arraycopy(payload, 0, f, 40, payload.length);
        return f;
    }

    private static byte[] filled(int n, byte v) {
        byte[] b = new byte[n];
        Arrays.fill(b, v);
        return b;
    }
}
