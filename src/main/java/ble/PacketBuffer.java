/*
 * Fixed-capacity byte accumulator. append copies whole chunks after position and never writes part
 * of a chunk. toByteArray copies only the filled prefix, and clear zeroes the array and rewinds.
 * Example: with capacity 20 and 12 bytes held, appending 9 bytes fails and position stays 12.
 */
package ble;

import java.util.Arrays;

public class PacketBuffer {
    public byte[] data;
    public int capacity;
    public int position;

    public PacketBuffer(int capacity) {
        this.capacity = capacity;
        this.position = 0;
        this.data = new byte[capacity];
    }

    // Returns false when the bytes are null or do not fit.
    public boolean append(byte[] bytes) {
        if (bytes != null && bytes.length + this.position <= this.capacity) {
            System.arraycopy(bytes, 0, this.data, this.position, bytes.length);
            this.position += bytes.length;
            return true;
        } else {
            return false;
        }
    }

    public void clear() {
        this.position = 0;
        Arrays.fill(this.data, (byte)0);
    }

    public byte[] toByteArray() {
        return Arrays.copyOfRange(this.data, 0, this.position);
    }

    public int size() {
        return this.position;
    }
}
