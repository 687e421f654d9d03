/*
 * Reads bytes as little-endian integers: byte 0 is the lowest, at most 4 or 8 bytes count, and a
 * shorter array leaves the high bits zero, so {0x01, 0x02} gives 513.
 */
package app.data;

public class ByteUtils {
    public static int bytesToInt(byte[] bytes) {
        int bytesLength = bytes.length > 4 ? 4 : bytes.length;
        int value = 0;
        for (int i = 0; i < bytesLength; i++) {
            value |= (bytes[i] & 0xff) << (i * 8);
        }
        return value;
    }

    public static long bytesToLong(byte[] bytes) {
        int bytesLength = bytes.length > 8 ? 8 : bytes.length;
        long value = 0;
        for (int i = 0; i < bytesLength; i++) {
            value |= ((long)bytes[i] & 0xff) << (i * 8);
        }
        return value;
    }
}
