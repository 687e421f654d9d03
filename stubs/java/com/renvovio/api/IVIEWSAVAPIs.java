package com.renvovio.api;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the doorbell's P2P/IoT audio-video link (no device can be had here). A session
 * "connects" at once, sends the user's rights (live, talk, lock) and then reports P2P up, answers
 * the commands live view sends (stream start/stop, unlock, battery, resolution set and query) with
 * the paired response code, plays the talk audio it is sent (kept in talk), and while a
 * stream is on sends 10 frames a second in the 40-byte frame header the client reads: G.711 A-law
 * silence, and a picture (a test card of colour bars with a block that moves each frame). The
 * picture is not compressed: each video frame is an H.264 access unit (SPS, PPS, IDR slice) whose
 * slice carries the raw I420 picture after its header, so the decoder stand-in
 * (stubs/native/ServerInterface.c) hands it through and the app's MP4 muxer takes it as H.264.
 * ctrlJava2c packs a request as its bytes followed by its values (8 bytes each, little-endian) and
 * reads a response back the same way. nfcCrypto derives no key: it answers the
 * factory default MIFARE key. A doorbell that is asleep is not reached: its link attempt fails.
 */
public class IVIEWSAVAPIs {

    public interface AVAPISCallback {
        void callback(int type, int msg, int sessionId, byte[] data);
    }

    public static String iotHost;
    /** The doorbell sleeps: a link to it is not reached. */
    public static volatile boolean asleep;
    /** The resolution the picture is sent in (ResolutionVo; the live view shows 0 as 480P, 1 as 720P, 2 as 1080P), as last set. */
    public static byte resolution = 2;
    /** The user's voice the doorbell has played on its speaker, as it came, in order (G.711 A-law, 8000 samples a second). */
    public static final ByteArrayOutputStream talk = new ByteArrayOutputStream();
    private static final Map<Integer, AVAPISCallback> sessions = new ConcurrentHashMap<>();
    private static final AtomicInteger nextHandle = new AtomicInteger();
    private static final Map<Integer, ScheduledFuture<?>> streams = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService device = Executors.newSingleThreadScheduledExecutor(r -> {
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
        if (asleep) {
            // no answer: the link attempt gives up after a second
            device.schedule(() -> reply(handle, 1, 0, -1, null), 1, TimeUnit.SECONDS);
            return handle;
        }
        reply(handle, 1, 0, 0, null);   // link up
        // the device's rights for this user: live view, talk, and a lock it can open
        command(handle, JavaToC.APP_CTRL_LIVE_VIDEO_AUTHORITY_RESP,
                "{\"live\":1,\"talk_enable\":1,\"speak\":1,\"iviews_func\":2}".getBytes());
        reply(handle, 3, 0, 0, null);   // P2P up
        return handle;
    }

    public static int stop(int handle) {
        stopStream(handle);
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
                stopStream(handle);
                int[] count = {0};
                streams.put(handle, device.scheduleAtFixedRate(() -> {
                    int i = count[0]++;
                    command(handle, JavaToC.APP_CTRL_LAN_GET_AV_DATA_RESP, frame(160, picture(320, 240, i)));
                    command(handle, JavaToC.APP_CTRL_LAN_GET_AV_DATA_RESP, frame(164, filled(800, (byte) 0xD5)));
                }, 0, 100, TimeUnit.MILLISECONDS));
                break;
            case JavaToC.APP_CTRL_AV_STOP_REQ:
                stopStream(handle);
                command(handle, JavaToC.APP_CTRL_AV_STOP_RESP, new byte[]{0});
                break;
            case JavaToC.APP_CTRL_UNLOCK_REQ:
                command(handle, JavaToC.APP_CTRL_UNLOCK_RESP, new byte[]{1});
                break;
            case JavaToC.APP_CTRL_GET_BATTERY_LEVEL_REQ:
                command(handle, JavaToC.APP_CTRL_GET_BATTERY_LEVEL_RESP, new byte[]{85});
                break;
            case JavaToC.APP_CTRL_SET_RESOLUTION_REQ:
                if (len > 0 && data != null) {
                    resolution = data[0];
                }
                command(handle, JavaToC.APP_CTRL_SET_RESOLUTION_RESP, new byte[]{1});
                break;
            case JavaToC.APP_CTRL_GET_RESOLUTION_REQ:
                command(handle, JavaToC.APP_CTRL_GET_RESOLUTION_RESP, new byte[]{resolution, 0});
                break;
            case JavaToC.APP_CTRL_SEND_TYPE_AUDIO:
                talk.write(data, 0, Math.max(len, 0));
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

    private static void stopStream(int handle) {
        ScheduledFuture<?> stream = streams.remove(handle);
        if (stream != null) {
            stream.cancel(false);
        }
    }

    /**
     * Video frame number index, w x h (multiples of 16): SPS, PPS and an IDR slice whose header is
     * followed by the picture in I420, limited range (no byte is 0, so no start code can appear in it).
     */
    private static byte[] picture(int w, int h, int index) {
        int[][] bars = {{191, 191, 191}, {191, 191, 0}, {0, 191, 191}, {0, 191, 0}, {191, 0, 191}, {191, 0, 0}, {0, 0, 191}};
        byte[] yuv = new byte[w * h * 3 / 2];
        int block = (index * 8) % w;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] c = y < h * 2 / 3 ? bars[x * bars.length / w]
                        : x >= block && x < block + w / 8 ? new int[]{235, 235, 235} : new int[]{40, 40, 40};
                yuv[y * w + x] = (byte) (16 + (66 * c[0] + 129 * c[1] + 25 * c[2]) / 256);
                if (y % 2 == 0 && x % 2 == 0) {
                    int at = w * h + (y / 2) * (w / 2) + x / 2;
                    yuv[at] = (byte) (128 + (-38 * c[0] - 74 * c[1] + 112 * c[2]) / 256);
                    yuv[at + w * h / 4] = (byte) (128 + (112 * c[0] - 94 * c[1] - 18 * c[2]) / 256);
                }
            }
        }
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        // baseline profile, level 3.0, picture order type 2, one reference frame, frame macroblocks only
        nal(f, 0x67, new Bits().u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(w / 16 - 1).ue(h / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).end());
        nal(f, 0x68, new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
                .ue(0).ue(0).ue(0).u(1, 0).u(1, 0).u(1, 0).end());
        // an I slice of the whole picture: first macroblock 0, type 7, frame 0, IDR id 0 or 1
        nal(f, 0x65, new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(index % 2).u(1, 0).u(1, 0).ue(0).end());
        f.write(yuv, 0, yuv.length);
        return f.toByteArray();
    }

    private static void nal(ByteArrayOutputStream f, int header, byte[] rbsp) {
        f.write(0);
        f.write(0);
        f.write(0);
        f.write(1);
        f.write(header);
        f.write(rbsp, 0, rbsp.length);
    }

    /** Bits of a NAL unit's fields, first bit first; ue is unsigned Exp-Golomb. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = current << 1 | (value >> i) & 1;
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        /** The stop bit, then zeros to the byte's end. */
        byte[] end() {
            u(1, 1);
            while (count != 0) {
                u(1, 0);
            }
            return out.toByteArray();
        }
    }

    /** Frame header: byte 3 frame type, 12..19 time stamp, 28..31 sample rate (8000), data at 40. */
    private static byte[] frame(int frameType, byte[] payload) {
        byte[] f = new byte[40 + payload.length];
        f[3] = (byte) frameType;
        long time = System.currentTimeMillis();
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
