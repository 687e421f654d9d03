package app.media;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * Static byte/short/int conversion helpers used for binary encoding/decoding.
 *
 * <p>Methods include:
 * <ul>
 *   <li>Big-endian and little-endian int read: {@link #readBigEndianInt(byte[])},
 *       {@link #readIntAt(byte[], int)}</li>
 *   <li>Byte array concatenation: {@link #concatBytes(List)}</li>
 *   <li>Int/short → byte[] encoding helpers</li>
 *   <li>Short array → byte[] conversion: {@link #shortsToBytes(short[])}</li>
 * </ul>
 */
public class ByteUtils {

    /**
     * Bytes are paired little-endian and an odd trailing byte is dropped, so 5 bytes give 2
     * shorts.
     */
    public static short[] toShortArray(byte[] bData) {
        short[] arr = new short[bData.length/2];
        ByteBuffer.wrap(bData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(arr);
        return arr;
    }

    /**
     * Reads a 32-bit big-endian signed integer from the first 4 bytes of {@code h}.
     *
     * <p>Layout: h[0] → MSB (bits 31-24), h[1] → bits 23-16, h[2] → bits 15-8, h[3] → LSB (bits 7-0).
     * Each byte is masked with 0xFF to avoid sign-extension before shifting.
     *
     * @param h byte array; must have at least 4 elements
     * @return big-endian signed int value
     * @throws ArrayIndexOutOfBoundsException if h.length < 4
     */
    public static int readBigEndianInt(byte[] h){
        int number = 0x0;
        number = number | (h[0] & 0xFF) << 24;
        number = number | (h[1] & 0xFF) << 16;
        number = number | (h[2] & 0xFF) << 8;
        // Example: {0x00, 0x00, 0x01, 0x00} gives 256. A first byte of 0x80 or more gives a
        // negative int.
        number = number | h[3] & 0xFF;
        return number;
    }

    /**
     * Reads a little-endian integer from the entire {@code bytes} array.
     *
     * <p>byte[i] is masked with 0xFF and shifted left by (i*8) bits: byte[0] → bits 7-0,
     * byte[1] → bits 15-8, etc.
     *
     * @param bytes byte array of arbitrary length
     * @return little-endian int
     */
    public static int readLittleEndianInt(byte[] bytes) {
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Shorter arrays are zero-extended, so {0x01, 0x02} gives 513. Java takes the shift
            // count mod 32, so a fifth byte lands on bits 7-0 again.
            result |= (bytes[i] & 0xFF) << (8 * i);
        }
        return result;
    }

    // Reads a little-endian integer from the beginning of a byte array
    public static int readInt(byte[] payload) {
        return readIntAt(payload, 0);
    }

    /**
     * Reads a 32-bit little-endian signed integer starting at index {@code offset}.
     *
     * <p>Layout: payload[offset+0] → bits 7-0, [offset+1] → bits 15-8,
     * [offset+2] → bits 23-16, [offset+3] → bits 31-24 (MSB).
     *
     * @param payload byte array
     * @param offset  index of least-significant byte
     * @return little-endian int
     */
    public static int readIntAt(byte[] payload, int offset) {
        int number=0x0;
        // Needs offset + 3 < payload.length, otherwise ArrayIndexOutOfBoundsException.
        number = number | payload[offset] & 0xFF;        // bits 7-0 : LSB
        number = number | (payload[offset+1] & 0xFF) << 8;         // bits 15-8
        number = number | (payload[offset+2] & 0xFF) << 16;        // bits 23-16
        number = number | (payload[offset+3] & 0xFF) << 24;        // bits 31-24 : MSB
        return number;
    }

    public static byte toByte(int a){
        // Keeps only the low 8 bits: 300 becomes 44 and 200 becomes -56.
        byte chunk = (byte) a;
        return chunk;
    }

    /**
     * Encodes a 32-bit signed integer as 4 bytes in little-endian order.
     *
     * <p>Byte layout:
     * <ul>
     *   <li>[0] — bits 7-0 (LSB)</li>
     *   <li>[1] — bits 15-8</li>
     *   <li>[2] — bits 23-16</li>
     *   <li>[3] — bits 31-24 (MSB)</li>
     * </ul>
     *
     * @param value integer to encode
     * @return 4-element little-endian byte array
     */
    public static byte[] intToLeBytes(int value) {
        // Produces the same bytes as intToBytes.
        byte[] formatedTime=new byte[4];
        formatedTime[0] = (byte) (0x000000ff & (value));        // bits 7-0
        formatedTime[1] = (byte) (0x000000ff & (value >> 8));   // bits 15-8
        formatedTime[2] = (byte) (0x000000ff & (value >> 16));  // bits 23-16
        formatedTime[3] = (byte) (0x000000ff & (value >> 24));
        return formatedTime;
    }

    /** Little-endian int → 4-byte array (bytes[0] = LSB). */
    public static byte[] intToBytes(int value) {
        return new byte[]{
                (byte)(value & 0xFF),          // byte 0 — LSB (little-endian)
                (byte)((value >> 8) & 0xFF),   // byte 1
                (byte)((value >> 16) & 0xFF),  // byte 2
                (byte)((value >> 24) & 0xFF)   // byte 3 — MSB
        };
    }

    /**
     * Concatenates a list of byte arrays into one contiguous byte array in list order.
     *
     * @param chunks ordered list of byte arrays to concatenate; must not be {@code null}
     * @return new byte[] containing all input arrays back-to-back
     */
    public static byte[] concatBytes(List<byte[]> chunks) {
        int len = 0;
        // An empty list gives an empty array, and a null element throws.
        for(byte[] buffer : chunks) {
            len += buffer.length;
        }
        byte[] merged = new byte[len];

        int ptr = 0;
        for(byte[] buffer : chunks) {
            System.arraycopy(buffer, 0, merged, ptr, buffer.length);
            ptr += buffer.length;
        }
        return merged;
    }




    /**
     * value >> 8 sign-extends, but the mask keeps only the high byte: -1 gives {0xFF, 0xFF}, and
     * 0x1234 gives {0x34, 0x12}.
     */
    public static byte[] shortToBytes(short value) {
        // 0x000000ff = 255 (8-bit mask)
        return new byte[]{
                (byte) (0x000000ff & (value)),       // byte 0
                (byte) (0x000000ff & (value >> 8))   // byte 1
        };
    }

    /**
     * Converts a short[] to a byte[] with each element split into 2 bytes (little-endian).
     *
     * <p>Uses a LITTLE_ENDIAN ByteBuffer: lower byte first (bits 7-0), higher byte second
     * (bits 15-8). Allocates shorts.length * 2 bytes output.
     *
     * @param shorts 16-bit PCM sample array
     * @return byte[] of length shorts.length * 2
     */
    public static byte[] shortsToBytes(short[] shorts) {
        byte[] bytes = new byte[shorts.length * 2];
        ByteBuffer.wrap(bytes)
                .order(ByteOrder.LITTLE_ENDIAN) // Keep little-endian for lower byte first
                .asShortBuffer()
                .put(shorts);
        return bytes;
    }

}
