package stubs.lock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bluetooth smart lock (a device, not served). It takes the bytes the app writes
 * to the lock's characteristic, and answers each command with the reply frame the app's lock
 * protocol parses (AB CD header, 0x1D command frames in, 0x1E reply frames out, entries of
 * command + length + data, checksum, 0A 0D). It keeps what it was given: the administrator
 * password, settings, admin keys, users and their keys, event records, a received firmware or
 * language pack, its lock screen logo and its offline-password key. Tests deliver its replies as
 * characteristic notifications.
 */
public class LockDevice {
    public static class Key {
        public int userId, keyId, type, perm;
        Key(int userId, int keyId, int type, int perm) { this.userId = userId; this.keyId = keyId; this.type = type; this.perm = perm; }
    }

    /** Administrator password as the app sends it (digits read as hex). */
    public String adminPassword = "123456";
    public boolean loggedIn;
    public boolean unlocked;
    /** The user the app is on the lock: the key id of the key it last logged in with (0xFFFF none). */
    private int appUser = 0xFFFF;
    /** Function bitmask reported for command 1 (which menu rows and settings exist; 1 << 17: the app locks it too). */
    public int functions = (1) | (1 << 1) | (1 << 2) | (1 << 3) | (1 << 11) | (1 << 16) | (1 << 17) | (1 << 20) | (1 << 15)
            | (1 << 4) | (1 << 5) | (1 << 6) | (1 << 7) | (1 << 8) | (1 << 9) | (1 << 18) | (1 << 19) | (1 << 21) | (1 << 22) | (1 << 14);
    /** Key types the lock can enrol: fingerprint, password, card, face. */
    public int keyTypes = 0x0F;
    /** setting code -> {current, min, max}; the unlock mode (6) holds {current, mask of the modes offered, 0} */
    public final Map<Integer, int[]> settings = new LinkedHashMap<>();
    public final List<Key> adminKeys = new ArrayList<>();
    public final List<Key> userKeys = new ArrayList<>();
    /** {timestamp, type, user, content} */
    public final List<long[]> events = new ArrayList<>();
    public final ByteArrayOutputStream received = new ByteArrayOutputStream();
    public final ByteArrayOutputStream langPack = new ByteArrayOutputStream();
    public int battery = 80;
    public String version = "1.0.0";
    /** Where the lock's firmware module says its update is described (command 0x10). */
    public String otaPath = "";
    public String langConfig = "{\"path\":\"\",\"mode\":2,\"max\":128,\"rese\":\"0\",\"resc\":\"3\",\"cur\":1}";
    /** The lock screen: 1 a colour one (0 a monochrome one), taking its logo in packets of logoPacket bytes. */
    public int logoType = 1, logoPacket = 256;
    /** The logo sent to the lock (empty: the lock's own). */
    public final ByteArrayOutputStream logo = new ByteArrayOutputStream();
    private int logoSeq;
    /** The offline-password key (the challenge whose answer the lock accepted; null until set up) and the challenge asked. */
    public byte[] offlineKey, challenge;
    private int nextKeyId = 1;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public LockDevice() {
        settings.put(1, new int[]{1, 0, 1});
        settings.put(2, new int[]{1, 0, 3});
        settings.put(3, new int[]{5, 1, 10});
        settings.put(11, new int[]{1, 0, 10});
        settings.put(4, new int[]{10, 0, 60});
        settings.put(5, new int[]{0, 0, 1});
        settings.put(6, new int[]{1, 7, 0});
        settings.put(7, new int[]{1, 0, 1});
        settings.put(8, new int[]{1, 0, 3});
        settings.put(9, new int[]{20, 0, 60});
        settings.put(12, new int[]{5, 1, 30});
        settings.put(13, new int[]{0, 0, 1});
        settings.put(14, new int[]{0, 0, 1});
        settings.put(15, new int[]{0, 0, 1});
    }

    /** Takes one write from the app; returns the reply frames once a whole frame has come in. */
    public List<byte[]> receive(byte[] chunk) {
        List<byte[]> out = new ArrayList<>();
        if (chunk == null) return out;
        pending.write(chunk, 0, chunk.length);
        byte[] b = pending.toByteArray();
        if (b.length < 5 || (b[0] & 0xFF) != 0xAB || (b[1] & 0xFF) != 0xCD) { pending.reset(); return out; }
        int total = (b[3] & 0xFF) + (b[4] & 0xFF) * 256 + 7;
        if (b.length < total) return out;
        pending.reset();
        int cmd = b[5] & 0xFF;
        if (cmd == 0x1D) {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            int i = 6;
            while (i + 4 <= total - 4) {
                int c = (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
                int len = (b[i + 2] & 0xFF) | (b[i + 3] & 0xFF) << 8;
                byte[] data = new byte[Math.max(0, Math.min(len, total - 4 - i - 4))];
                System.arraycopy(b, i + 4, data, 0, data.length);
                byte[] answer = handle(c, data);
                if (answer != null) entry(reply, c == 0x0D ? 0x16 : c, answer); // the challenge comes as command 22
                i += 4 + len;
            }
            if (reply.size() > 0) out.add(frame(0x1E, reply.toByteArray()));
        } else if (cmd == 0xAE || cmd == 0x15) { // without the secure link: 0x15 unlocks, 0xAE locks
            unlocked = cmd == 0x15;
            addEvent(0x15, appUser, unlocked ? 0x11 : 0x12); // a Bluetooth unlock (17) or lock (18)
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            entry(reply, 0x0E, new byte[]{(byte) (unlocked ? 0 : 1), 0}); // the result: operation (0 unlock, 1 lock), 0 done
            out.add(frame(0x1E, reply.toByteArray()));
        }
        return out;
    }

    private byte[] handle(int cmd, byte[] d) {
        switch (cmd) {
            case 0x01: return le(functions, 4);
            case 0x02: {
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                for (Map.Entry<Integer, int[]> e : settings.entrySet()) {
                    int[] v = e.getValue();
                    o.write(e.getKey()); o.write(3); o.write(v[0]); o.write(v[1]); o.write(v[2]);
                }
                return o.toByteArray();
            }
            case 0x03: {
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                for (int i = 0; i + 2 < d.length; i += 2 + d[i + 1]) {
                    int[] v = settings.get(d[i] & 0xFF);
                    int value = d[i + 2] & 0xFF;
                    boolean ok = v != null && (d[i] == 6 ? value != 0 && (value & v[1]) == value : value >= v[1] && value <= v[2]);
                    if (ok) v[0] = value;
                    o.write(d[i]); o.write(1); o.write(ok ? 0 : 1);
                }
                return o.toByteArray();
            }
            case 0x04: return le(keyTypes, 4);
            case 0x05: return keyPage(adminKeys, false);
            case 0x06: {
                int type = d[1], perm = d[2];
                if (type == 1 && d.length > 3 && (d[3] & 0xFF) < 3) return new byte[]{0, 0, (byte) type, 10};
                Key k = new Key(0xFFFF, nextKeyId++, type, perm);
                adminKeys.add(k);
                addEvent(0x1E, k.userId, type);
                return new byte[]{(byte) k.keyId, (byte) (k.keyId >> 8), (byte) type, 0};
            }
            case 0x07: {
                int id = (d[0] & 0xFF) | (d[1] & 0xFF) << 8;
                boolean removed = adminKeys.removeIf(k -> k.keyId == id && k.type == d[2]);
                return new byte[]{d[0], d[1], d[2], (byte) (removed ? 0 : 2)};
            }
            case 0x08:
                if (d.length > 0 && d[0] == 1) { loggedIn = false; return new byte[]{2}; }
                return new byte[]{(byte) (loggedIn ? 0 : 1)};
            case 0x09: {
                boolean ok;
                if (d.length >= 2 && d[0] == 0) {
                    byte[] want = hex(adminPassword);
                    ok = d[1] == want.length && d.length >= 2 + want.length;
                    for (int i = 0; ok && i < want.length; i++) ok = d[2 + i] == want[i];
                } else {
                    ok = d.length > 2;
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"key_id\":(\\d+)")
                            .matcher(new String(d, StandardCharsets.UTF_8));
                    if (ok && m.find()) appUser = Integer.parseInt(m.group(1)); // {"key_id":..,"sign":..}
                }
                loggedIn = ok;
                return new byte[]{(byte) (ok ? 0 : 1)};
            }
            case 0x0A: {
                int uid = (d[0] & 0xFF) | (d[1] & 0xFF) << 8;
                List<Key> keys = new ArrayList<>();
                for (Key k : userKeys) if (uid == 0xFFFF || k.userId == uid) keys.add(k);
                byte[] page = keyPage(keys, true);
                page[4] = d.length > 5 ? d[5] : 0; // the query type asked for (after uid, index, perm)
                return page;
            }
            case 0x0B: {
                int uid = (d[0] & 0xFF) | (d[1] & 0xFF) << 8;
                int type = d[4], perm = d[5];
                if (uid == 0xFFFF) { uid = 1; for (Key k : userKeys) uid = Math.max(uid, k.userId + 1); }
                if (type == 1 && d.length > 7 && (d[7] & 0xFF) < 3) return userKeyReply(new Key(uid, 0xFFFF, type, perm), 10);
                Key k = new Key(uid, nextKeyId++, type, perm);
                userKeys.add(k);
                addEvent(0x1E, uid, type);
                return userKeyReply(k, 0);
            }
            case 0x0C: {
                int uid = (d[0] & 0xFF) | (d[1] & 0xFF) << 8, kid = (d[2] & 0xFF) | (d[3] & 0xFF) << 8;
                boolean removed = false;
                for (Iterator<Key> it = userKeys.iterator(); it.hasNext(); ) {
                    Key k = it.next();
                    if (k.userId == uid && (kid == 0xFFFF || k.keyId == kid)) { it.remove(); removed = true; }
                }
                return userKeyReply(new Key(uid, kid, d[4], d[5]), removed ? 0 : 2);
            }
            case 0x0D: { // offline-password set-up: a fresh challenge, [2][16][challenge]
                challenge = new byte[16];
                new java.security.SecureRandom().nextBytes(challenge);
                byte[] r = new byte[18];
                r[0] = 2; r[1] = 16;
                System.arraycopy(challenge, 0, r, 2, 16);
                return r;
            }
            case 0x0F: return new byte[]{0};
            case 0x10:
                return ("{\"bat\":" + battery + ",\"info\":[{\"ver\":\"" + version + "\",\"path\":\"" + otaPath + "\",\"dev\":1}]}")
                        .getBytes(StandardCharsets.UTF_8);
            case 0x11: {
                ByteArrayOutputStream into = d.length > 1 && d[1] == 4 ? langPack : received; // 4: a language pack
                if (d.length >= 10 && d[0] == (into == langPack ? 2 : 1)) { // a data packet (0 starts, 3 announces the version; 1 a pack's info)
                    int off = (int) readLe(d, 6);
                    if (off == into.size()) into.write(d, 10, d.length - 10);
                }
                byte[] r = new byte[15];
                r[0] = d.length > 0 ? d[0] : 0;
                r[1] = d.length > 1 ? d[1] : 0;
                System.arraycopy(le(d.length >= 6 ? (int) readLe(d, 2) : 0, 4), 0, r, 3, 4);
                System.arraycopy(le(into.size(), 4), 0, r, 7, 4);
                System.arraycopy(le(128, 4), 0, r, 11, 4);
                return r;
            }
            case 0x12:
            case 0x14: {
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                byte[] head = le(events.size(), 2);
                o.write(head, 0, 2); o.write(0); o.write(0);
                o.write(d.length > 0 ? d[0] & 0xFF : 1); o.write(0); o.write(events.size()); // the page type asked for (1 list, 2 upload)
                for (long[] e : events) {
                    o.write(le((int) e[0], 4), 0, 4);
                    o.write((int) e[2]); o.write((int) (e[2] >> 8)); o.write((int) e[1]); o.write((int) e[3]); // user, type, content
                }
                return o.toByteArray();
            }
            case 0x13: { // logo frames: type, sequence id and ack id (4 bytes each), data; answered by a 10-byte header
                int type = d.length > 0 ? d[0] : -1;
                if (type == 0) return logoHeader(0, logoType, 0, logoPacket); // which logo and packet size
                if (type == 1 && d.length >= 9) { // a data packet, acknowledged by its sequence id
                    int seq = (int) readLe(d, 1);
                    if (seq == 1) { logo.reset(); logoSeq = 0; }
                    if (seq == logoSeq + 1) { logo.write(d, 9, d.length - 9); logoSeq = seq; }
                    return logoHeader(1, 0, logoSeq, 0);
                }
                if (type == 2) logo.reset(); // exit frame: back to the lock's own logo
                return new byte[0];
            }
            case 0x15: return langConfig.getBytes(StandardCharsets.UTF_8);
            case 0x16: { // [3][len]{"resp":..,"time":..}: the cloud's answer (its resp is the challenge in Base64), verdict [4][1][0 ok]
                if (d.length < 2 || d[0] != 3) return new byte[0];
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"resp\":\"([^\"]*)\"")
                        .matcher(new String(d, 2, Math.min(d[1] & 0xFF, d.length - 2), StandardCharsets.UTF_8));
                boolean ok = challenge != null && m.find() && m.group(1).equals(java.util.Base64.getEncoder().encodeToString(challenge));
                if (ok) offlineKey = challenge;
                challenge = null;
                return new byte[]{4, 1, (byte) (ok ? 0 : 1)};
            }
            default: return new byte[0];
        }
    }

    /** Records an event the lock would log: type 0x15 an unlock or lock (content: by what), 0x1E a key added (content: the key type); user 0xFFFF none. */
    public void addEvent(int type, int user, int content) {
        events.add(new long[]{System.currentTimeMillis() / 1000, type, user, content});
    }

    private static byte[] keyPage(List<Key> keys, boolean withUser) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(keys.size()); o.write(keys.size() >> 8); o.write(0); o.write(0);
        if (withUser) { o.write(0); o.write(0); }
        for (Key k : keys) {
            if (withUser) { o.write(k.userId); o.write(k.userId >> 8); }
            o.write(k.keyId); o.write(k.keyId >> 8); o.write(k.type); o.write(k.perm);
        }
        return o.toByteArray();
    }

    private static byte[] logoHeader(int type, int flags, int id, int length) {
        byte[] h = new byte[10];
        h[0] = (byte) type; h[1] = (byte) flags;
        System.arraycopy(le(id, 4), 0, h, 2, 4);
        System.arraycopy(le(length, 4), 0, h, 6, 4);
        return h;
    }

    private static byte[] userKeyReply(Key k, int err) {
        return new byte[]{(byte) k.userId, (byte) (k.userId >> 8), (byte) k.keyId, (byte) (k.keyId >> 8), (byte) k.type, (byte) k.perm, (byte) err};
    }

    private static void entry(ByteArrayOutputStream o, int cmd, byte[] data) {
        o.write(cmd); o.write(cmd >> 8); o.write(data.length); o.write(data.length >> 8);
        o.write(data, 0, data.length);
    }

    /** A whole frame: AB CD 01, length, command, payload, 16-bit sum of bytes 2.., 0A 0D. */
    public static byte[] frame(int cmd, byte[] payload) {
        byte[] f = new byte[payload.length + 10];
        f[0] = (byte) 0xAB; f[1] = (byte) 0xCD; f[2] = 1;
        int len = f.length - 7;
        f[3] = (byte) len; f[4] = (byte) (len >> 8); f[5] = (byte) cmd;
        System.arraycopy(payload, 0, f, 6, payload.length);
        int sum = 0;
        for (int i = 2; i < f.length - 4; i++) sum += f[i] & 0xFF;
        f[f.length - 4] = (byte) (sum % 256); f[f.length - 3] = (byte) (sum / 256);
        f[f.length - 2] = '\n'; f[f.length - 1] = '\r';
        return f;
    }

    private static byte[] le(int v, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (v >> (8 * i));
        return b;
    }

    private static long readLe(byte[] b, int off) {
        return (b[off] & 0xFFL) | (b[off + 1] & 0xFFL) << 8 | (b[off + 2] & 0xFFL) << 16 | (b[off + 3] & 0xFFL) << 24;
    }

    private static byte[] hex(String s) {
        if (s.length() % 2 != 0) s += "F";
        byte[] r = new byte[s.length() / 2];
        for (int i = 0; i < r.length; i++) r[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return r;
    }
}
