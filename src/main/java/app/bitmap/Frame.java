/*
 * Wraps a typed payload with an XOR checksum and a 16-bit length, and serializes it as a 4-byte
 * header plus payload, zero-padded to a multiple of 16 bytes. setTypeAndPayload and its
 * type-specific callers keep length and checksum matched to the payload; the plain setters do not.
 */
package app.bitmap;

import app.media.ByteUtils;

public class Frame {
    public byte type;
    public byte checksum;
    public short length;
    public byte[] payload;

    public byte[] getPayload() {
        return this.payload;
    }

    public final void computeChecksum() {
        // XOR of the type, both length bytes and every payload byte; with an empty payload only
        // the type and length bytes count.
        byte checksum = this.type;
        for (byte b : ByteUtils.shortToBytes(this.length)) {
            checksum = (byte) (checksum ^ b);
        }
        for (byte b : this.payload) {
            checksum = (byte) (checksum ^ b);
        }
        this.checksum = checksum;
    }

    public byte[] toBytes() {
        //填充
        int frame_size = ((((this.payload.length + 4) + 15) / 16) * 16);
        byte[] data = new byte[frame_size];
        data[0] = this.type;
        data[1] = this.checksum;
        byte[] length_bytes = ByteUtils.shortToBytes(this.length);
        data[2] = length_bytes[0];
        data[3] = length_bytes[1];
        System.arraycopy(this.payload, 0, data, 4, this.payload.length);
        return data;
    }

    public byte getType() {
        return this.type;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public final void setTypeAndPayload(byte type, byte[] payload) {
        this.type = type;
        this.length = (short) payload.length;
        this.payload = payload;
        // The checksum is computed last, since it reads the type, length and payload just set.
        computeChecksum();
    }

    public void setByteValue(byte value) {
        setTypeAndPayload((byte) 2, new byte[]{value});
    }

    public void setLength(short length) {
        this.length = length;
    }

    public void setBitmap(Bitmap2 bw) {
        setTypeAndPayload((byte) 1, bw.toBytes());
    }

    public void setRawPayload(byte[] payload) {
        setTypeAndPayload((byte) 3, payload);
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setChecksum(byte checksum) {
        this.checksum = checksum;
    }
}
