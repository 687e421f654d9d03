/*
 * Serializes a device name, an optional secret, an optional extra string and an optional suffix
 * into byte arrays that FrameUtil wraps into frames. buildHeaderPacket gives a fixed 49-byte
 * layout. buildPacket gives a run of records, each a length byte counting the tag plus the value,
 * then a tag byte, then the value, and passes the result through appendSuffix. The builders read
 * the public fields at call time, so a field changed after construction shows up in later packets.
 */
package app.ble;

import android.text.TextUtils;

import doorbell.status.StatusCodeMapper;

import java.nio.charset.StandardCharsets;

public class AuthPacket {
    /**
     * The builders write their tags as literals that equal these constants: 1 for the name, 2 for
     * the secret, 3 and 5 for fixed records, 6 for the extra string and 4 for the suffix.
     */
    public final byte idTag = 1;
    public final byte dataTag = 2;
    public final byte typeTag = 3;
    public final byte lengthTag = 4;
    public final byte statusTag = 5;
    public final byte flagTag = 6;
    public String deviceName;
    public String secret;
    public String extra;
    public String suffix;

    public AuthPacket(String name, String secret, String extra, String suffix) {
        this.deviceName = name;
        this.secret = secret;
        this.extra = extra;
        this.suffix = suffix;
    }

    /**
     * Returns the input unchanged when suffix is null or empty or packet is null. Otherwise it
     * returns a new array with the record [length+1, 4, UTF-8 suffix bytes] added; for example,
     * suffix "ok" adds 3, 4, 'o', 'k'.
     */
    public final byte[] appendSuffix(byte[] packet) {
        if (TextUtils.isEmpty(suffix) || packet == null) return packet;
        byte[] suffixData = suffix.getBytes(StandardCharsets.UTF_8);
        byte[] result = new byte[packet.length + 2 + suffixData.length];
        System.arraycopy(packet, 0, result, 0, packet.length);
        result[packet.length] = (byte) (1 + suffixData.length);
        result[packet.length + 1] = 4;
        System.arraycopy(suffixData, 0, result, packet.length + 2, suffixData.length);
        return result;
    }

    /**
     * deviceName must be non-null. The name fills bytes 0..31 and the secret fills bytes 33..48,
     * each cut to its slot and padded with zeros. Byte 32 is 4 when a secret is set and 0
     * otherwise.
     */
    public byte[] buildHeaderPacket() {
        byte[] packet = new byte[49];
        byte[] deviceName = this.deviceName.getBytes();
        int nameLen = deviceName.length;
        System.arraycopy(deviceName, 0, packet, 0, nameLen > 32 ? 32 : nameLen);
        packet[32] = (byte) (TextUtils.isEmpty(secret) ? 0 : 4);
        byte[] secretData = secret != null ? secret.getBytes() : new byte[0];
        int secretLen = secretData.length;
        System.arraycopy(secretData, 0, packet, 33, secretLen > 16 ? 16 : secretLen);
        return packet;
    }

    /**
     * The first record's length is 1 for the tag plus the name byte count, and the cast keeps only
     * the low 8 bits.
     */
    public byte[] buildPacket() {
        byte[] packet;
        byte[] deviceNameData = this.deviceName.getBytes();
        // Without a secret, an empty tag-2 record of length 1 still takes the slot and the tag-3
        // record carries 0. For example, name "AB" with no extra gives 12 bytes:
        // 3,1,'A','B',1,2,2,3,0,2,5,state. An empty extra string counts as absent.
        if (TextUtils.isEmpty(secret)) {
            byte[] extraDataBackup = extra != null ? extra.getBytes() : null;
            if (extraDataBackup != null && extraDataBackup.length > 0) {
                packet = new byte[deviceNameData.length + 12 + extraDataBackup.length];
            } else {
                packet = new byte[deviceNameData.length + 10];
            }
            packet[0] = (byte) (deviceNameData.length + 1);
            packet[1] = 1;
            System.arraycopy(deviceNameData, 0, packet, 2, deviceNameData.length);
            packet[deviceNameData.length + 2] = 1;
            packet[deviceNameData.length + 3] = 2;
            packet[deviceNameData.length + 4] = 2;
            packet[deviceNameData.length + 5] = 3;
            packet[deviceNameData.length + 6] = 0;
            packet[deviceNameData.length + 7] = 2;
            packet[deviceNameData.length + 8] = 5;
            packet[deviceNameData.length + 9] = (byte) StatusCodeMapper.mapState();
            if (extraDataBackup != null && extraDataBackup.length > 0) {
                packet[deviceNameData.length + 10] = (byte) (extraDataBackup.length + 1);
                packet[deviceNameData.length + 11] = 6;
                System.arraycopy(extraDataBackup, 0, packet, deviceNameData.length + 12, extraDataBackup.length);
            }
            return appendSuffix(packet);
        }
        // With name "AB" and secret "xy", the layout is 3,1,'A','B',3,2,'x','y',2,3,4,2,5,state,
        // which is 14 bytes before any extra or suffix. Every later index shifts by the secret
        // length.
        byte[] secretData = secret.getBytes();
        byte[] extraDataBackup = extra != null ? extra.getBytes() : null;
        if (extraDataBackup != null && extraDataBackup.length > 0) {
            packet = new byte[deviceNameData.length + 12 + secretData.length + extraDataBackup.length];
        } else {
            packet = new byte[deviceNameData.length + 10 + secretData.length];
        }
        packet[0] = (byte) (deviceNameData.length + 1);
        packet[1] = 1;
        System.arraycopy(deviceNameData, 0, packet, 2, deviceNameData.length);
        packet[deviceNameData.length + 2] = (byte) (secretData.length + 1);
        packet[deviceNameData.length + 3] = 2;
        System.arraycopy(secretData, 0, packet, deviceNameData.length + 4, secretData.length);
        packet[secretData.length + deviceNameData.length + 4] = 2;
        packet[secretData.length + deviceNameData.length + 5] = 3;
        packet[secretData.length + deviceNameData.length + 6] = 4;
        packet[secretData.length + deviceNameData.length + 7] = 2;
        packet[secretData.length + deviceNameData.length + 8] = 5;
        packet[secretData.length + deviceNameData.length + 9] = (byte) StatusCodeMapper.mapState();
        if (extraDataBackup != null && extraDataBackup.length > 0) {
            packet[secretData.length + deviceNameData.length + 10] = (byte) (extraDataBackup.length + 1);
            packet[secretData.length + deviceNameData.length + 11] = 6;
            System.arraycopy(extraDataBackup, 0, packet, secretData.length + deviceNameData.length + 12, extraDataBackup.length);
        }
        return appendSuffix(packet);
    }
}
