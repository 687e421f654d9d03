/*
 * Holds a monochrome bitmap with its position, size and an int code in two forms: a
 * one-byte-per-pixel matrix, and a packed form with eight vertically stacked pixels per byte. The
 * raw-matrix constructor packs at once. toBytes writes left, top, columns, rows, code and packed
 * length, then the packed bytes, in the field order BitmapCodec.parseBitmap reads.
 */
package app.bitmap;

import java.util.ArrayList;
import java.util.List;

import app.media.ByteUtils;

public class Bitmap2 {

    public short left;
    public short top;
    public short columns;
    public short rows;
    public int code;
    public int packedLength;
    public byte[] packedData;
    public byte[] rawData;

    public byte[] getRawData() {
        return this.rawData;
    }

    public Bitmap2(int l, int t, int columns, int rows, byte[] rawData) {
        this.left = (short) l;
        this.top = (short) t;
        this.columns = (short) columns;
        this.rows = (short) rows;
        this.rawData = rawData;
        // Packing fills packedData and packedLength from the matrix, and code is then set to 0.
        pack(rawData);
        this.code = 0;
    }

    // Packs a one-byte-per-pixel matrix into 8 vertical pixels per byte
    public final void pack(byte[] bMatrix) {
        int c = this.columns;
        // Each band of eight pixel rows becomes one row of packed bytes, rounded up: rows 10 and
        // columns 3 give 2 bands and 6 bytes.
        int numBytes = (this.rows + 7) / 8;
        byte[] result = new byte[(c * numBytes)];
        for (int row = 0; row < numBytes; row++) {
            for (int col = 0; col < c; col++) {
                byte col_byte = 0;
                for (int i = 0; i < 8; i++) {
                    // Bit i of the byte for band row and column col is pixel row row*8+i of the
                    // row-major matrix. For pixel row 9, column 2, idx is 9*3+2 = 29, so bit 1 of
                    // result[5] is set. Indices past the matrix, and any value other than 1, leave
                    // the bit clear.
                    int idx = ((row * 8) + i) * c + col;
                    if (idx < bMatrix.length && bMatrix[idx] == (byte) 1) {
                        col_byte = (byte) (col_byte | (1 << i));
                    }
                }
                int resultIndex = (row * c) + col;
                if (resultIndex < result.length) {
                    result[resultIndex] = col_byte;
                }
            }
        }
        this.packedLength = result.length;
        this.packedData = result;
    }

    public byte[] toBytes() {
        // Without packed data there is nothing to serialize, so null is returned.
        if (this.packedData == null) {
            return null;
        }
        List<byte[]> buffer = new ArrayList();
        buffer.add(ByteUtils.shortToBytes(this.left));
        buffer.add(ByteUtils.shortToBytes(this.top));
        buffer.add(ByteUtils.shortToBytes(this.columns));
        buffer.add(ByteUtils.shortToBytes(this.rows));
        buffer.add(ByteUtils.intToBytes(this.code));
        buffer.add(ByteUtils.intToBytes(this.packedLength));
        buffer.add(this.packedData);
        return ByteUtils.concatBytes(buffer);
    }

    public int getCode() {
        return this.code;
    }

    public void setPackedLength(int packedLength) {
        this.packedLength = packedLength;
    }

    public void setPackedData(byte[] packedData) {
        this.packedData = packedData;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Keeps the given packed bytes as they are and leaves rawData null.
     */
    public Bitmap2(byte[] packedData, int code, int left, int top, int columns, int rows) {
        this.code = (short) code;
        this.left = (short) left;
        this.top = (short) top;
        this.columns = (short) columns;
        this.rows = (short) rows;
        this.packedLength = packedData.length;
        this.packedData = packedData;
    }
}
