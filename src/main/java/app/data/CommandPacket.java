/*
 * Binary command frame made of a 4-byte command, a 4-byte length and an optional payload, with
 * both integers in little-endian order. The constructors build frames from parts, toBytes flattens
 * a frame for sending, and the byte[] constructor parses a received frame back.
 */
package app.data;

import java.util.Arrays;

public class CommandPacket {
    public int command;
    public int length;
    public byte[] payload;

    public CommandPacket(int command, int length, byte[] payload) {
        this.command = command;
        this.length = length;
        this.payload = payload;
    }

    /**
     * Reads the first four bytes as a little-endian int, so {0x02,0x01,0,0} gives 258. The array
     * must hold at least four bytes.
     */
    public static int bytesToInt(byte[] bytes) {
        int res = (bytes[0] & 0xFF)
                | ((bytes[1] & 0xFF) << 8)
                | ((bytes[2] & 0xFF) << 16)
                | ((bytes[3] & 0xFF) << 24);
        return res;
    }

    /**
     * Inverse of bytesToInt: 258 becomes {0x02,0x01,0x00,0x00}.
     */
    public static byte[] intToBytes(int i) {
        byte[] abyte0 = new byte[4];
        abyte0[0] = (byte) (0xFF & i);
        abyte0[1] = (byte) ((0xFF00 & i) >> 8);
        abyte0[2] = (byte) ((0xFF0000 & i) >> 16);
        // The >> shift sign-extends the masked value, but the byte cast keeps only the low eight
        // bits, so the top byte still comes out right.
        abyte0[3] = (byte) ((0xFF000000 & i) >> 24);
        return abyte0;
    }

    /**
     * The result is 8 bytes when payload is null, otherwise 8 plus payload.length. The length
     * field is written as stored and is not recomputed from the payload.
     */
    public byte[] toBytes() {
        byte[] command4 = intToBytes(command);
        byte[] length4 = intToBytes(length);

        if (payload == null) {
            byte[] tmp = new byte[command4.length + length4.length];

            System.arraycopy(command4, 0, tmp, 0, command4.length);
            System.arraycopy(length4, 0, tmp, command4.length, length4.length);

            return tmp;
        } else {
            byte[] tmp = new byte[command4.length + length4.length + payload.length];

            System.arraycopy(command4, 0, tmp, 0, command4.length);
            System.arraycopy(length4, 0, tmp, command4.length, length4.length);
            System.arraycopy(payload, 0, tmp, command4.length + length4.length, payload.length);

            return tmp;
        }
    }

    /**
     * Sets length from the payload; a null payload leaves length at its default of 0.
     */
    public CommandPacket(int command, byte[] payload) {
        this.command = command;
        if (payload != null) {
            this.length = payload.length;
        }
        this.payload = payload;
    }

    public CommandPacket(int command, byte value) {
        this.command = command;
        this.length = 1;
        this.payload = new byte[1];
        this.payload[0] = value;
    }

    public CommandPacket(int command) {
        this.command = command;
        this.length = 0;
        this.payload = null;
    }

    /**
     * Puts modelNum in front of the payload as two bytes, low byte first, and counts those two
     * bytes in length. For example, modelNum 300 with a 3-byte payload gives the payload {44, 1,
     * p0, p1, p2} and length 5.
     */
    public CommandPacket(int command, byte[] payload, short modelNum) {
        this.command = command;
        int byteLength = payload == null ? 2 : payload.length + 2;
        byte[] tail = new byte[byteLength];
        byte[] head = new byte[2];

        head[0] = (byte) (modelNum % 256);
        head[1] = (byte) (modelNum / 256);

        System.arraycopy(head, 0, tail, 0, head.length);
        if (payload != null) {
            System.arraycopy(payload, 0, tail, head.length, payload.length);
        }

        this.payload = tail;
        this.length = byteLength;
    }

    /**
     * Parses the layout that toBytes writes. A null input or one shorter than 8 bytes leaves
     * command and length at 0 and payload null; exactly 8 bytes gives a null payload. The length
     * is taken as sent and is not checked against the bytes that remain.
     */
    public CommandPacket(byte[] bytes) {
        if (bytes != null && bytes.length >= 8) {
            this.command = bytesToInt(Arrays.copyOfRange(bytes, 0, 4));
            this.length = bytesToInt(Arrays.copyOfRange(bytes, 4, 8));

            if (bytes.length > 8) {
                this.payload = Arrays.copyOfRange(bytes, 8, bytes.length);
            }
        }
    }
}
