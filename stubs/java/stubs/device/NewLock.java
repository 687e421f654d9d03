package stubs.device;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.lock.LockDevice;

/**
 * Stand-in for a Bluetooth lock that is not yet anyone's (a device, not served): the adding side
 * of the lock protocol of {@link LockDevice} (AB CD frames, 0x1D command frames in, 0x1E reply
 * frames out). Told its type (command 14) it reports its project info (command 13: code, MAC,
 * functions, status 1 = free); given the sign of the cloud (command 6, scheme 0x11) it keeps it
 * and reports the add done (command 13, type 5, result 0). Its advertisement carries the
 * manufacturer structure the app reads: length, 0xFF, id, xor sum, type, status.
 */
public class NewLock {
    public final String code;
    public final String mac;
    public final int type;
    /** The sign the cloud gave for this lock, once the app passed it on. */
    public String sign;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public NewLock(String code, String mac, int type) {
        this.code = code;
        this.mac = mac;
        this.type = type;
    }

    /** The advertisement's data: the manufacturer structure, status 1 (free to add). */
    public byte[] advertisement() {
        byte[] d = {6, (byte) 0xFF, 0x12, 0x34, 0, (byte) type, 1};
        for (int i = 2; i <= 6; i++) {
            if (i != 4) d[4] ^= d[i];
        }
        return d;
    }

    /** Takes one write from the app; returns the reply frames once a whole frame has come in. */
    public List<byte[]> receive(byte[] chunk) {
        List<byte[]> out = new ArrayList<>();
        pending.write(chunk, 0, chunk.length);
        byte[] b = pending.toByteArray();
        if (b.length < 5 || (b[0] & 0xFF) != 0xAB || (b[1] & 0xFF) != 0xCD) {
            pending.reset();
            return out;
        }
        int total = (b[3] & 0xFF) + (b[4] & 0xFF) * 256 + 7;
        if (b.length < total) return out;
        pending.reset();
        if ((b[5] & 0xFF) != 0x1D) return out;
        for (int i = 6; i + 4 <= total - 4; ) {
            int cmd = (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
            int len = (b[i + 2] & 0xFF) | (b[i + 3] & 0xFF) << 8;
            if (cmd == 14) {
                String info = "{\"code\":\"" + code + "\",\"mac\":\"" + mac + "\",\"func\":3,\"status\":1,\"cha\":\"\"}";
                out.add(reply(13, info.getBytes(StandardCharsets.UTF_8)));
            } else if (cmd == 6 && len > 4 && b[i + 5] == 0x11) {
                sign = new String(b, i + 8, len - 4, StandardCharsets.UTF_8);
                out.add(reply(13, new byte[]{5, 1, 0}));
            }
            i += 4 + len;
        }
        return out;
    }

    private static byte[] reply(int cmd, byte[] data) {
        byte[] entry = new byte[data.length + 4];
        entry[0] = (byte) cmd;
        entry[1] = (byte) (cmd >> 8);
        entry[2] = (byte) data.length;
        entry[3] = (byte) (data.length >> 8);
        System.arraycopy(data, 0, entry, 4, data.length);
        return LockDevice.frame(0x1E, entry);
    }
}
