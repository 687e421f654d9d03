/*
 * Shared buffer state for a block codec. A subclass's encode writes output into buffer at
 * writePos, and readBytes drains it from readPos. processAll resets state, runs encode over the
 * whole input and then once more with length -1, and copies out everything written.
 */
package app.codec;

import app.text.StringBytes;

public abstract class BaseCodec {

    public byte[] buffer;

    public final int encodedBlockSize;

    public boolean eof;

    public int currentLinePos;

    public int modAccum;

    public final int lineLength;

    public final int lineSeparatorLength;

    public final int unencodedBlockSize;
    public final byte pad = 61;

    public int readPos;
    public int writePos;

    public BaseCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorLength) {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        // A non-positive line length or separator length sets lineLength to 0. Otherwise it is
        // rounded down to whole encoded blocks, so 77 with block size 4 becomes 76.
        if (lineLength <= 0 || lineSeparatorLength <= 0) {
            lineLength = 0;
        } else {
            lineLength /= encodedBlockSize;
            lineLength *= encodedBlockSize;
        }
        this.lineLength = lineLength;
        this.lineSeparatorLength = lineSeparatorLength;
    }

    public void ensureCapacity(int minRequired) {
        byte[] internalBuf = this.buffer;
        // Grows when the buffer is absent or has fewer than minRequired bytes free after writePos.
        // One growBuffer call either allocates the default 8192 bytes or doubles the array.
        if (internalBuf == null || internalBuf.length < this.writePos + minRequired) {
            growBuffer();
        }
    }

    public byte[] decodeString(String encoded) {
        return processAll(StringBytes.getBytes(encoded));
    }

    public boolean containsAlphabetOrPad(byte[] octets) {
        if (octets == null) {
            return false;
        }
        for (byte octet : octets) {
            // Returns true at the first byte that is the pad byte or in the subclass's alphabet;
            // empty input gives false.
            if (this.pad == octet || isInAlphabet(octet)) {
                return true;
            }
        }
        return false;
    }

    public int readBytes(byte[] out, int offset, int maxLen) {
        if (this.buffer != null) {
            // Copies at most the unread bytes: with writePos 10, readPos 4 and maxLen 3, three
            // bytes are copied and readPos becomes 7. A fully read buffer is dropped, so available
            // returns 0.
            int bytesRead = Math.min(available(), maxLen);
            System.arraycopy(this.buffer, this.readPos, out, offset, bytesRead);
            this.readPos += bytesRead;
            if (this.readPos >= this.writePos) {
                this.buffer = null;
            }
            return bytesRead;
        }
        // -1 means no buffered output and eof set; 0 means nothing is buffered yet.
        if (this.eof) {
            return -1;
        }
        return 0;
    }

    public abstract void encode(byte[] input, int offset, int length);

    public final void growBuffer() {
        byte[] oldBuffer = this.buffer;
        if (oldBuffer == null) {
            this.buffer = new byte[getDefaultBufferSize()];
            this.writePos = 0;
            this.readPos = 0;
        } else {
            byte[] newBuffer = new byte[oldBuffer.length * 2];
            System.arraycopy(oldBuffer, 0, newBuffer, 0, oldBuffer.length);
            this.buffer = newBuffer;
        }
    }

    public int available() {
        if (this.buffer != null) {
            return this.writePos - this.readPos;
        }
        return 0;
    }

    public int getDefaultBufferSize() {
        return 8192;
    }

    public abstract boolean isInAlphabet(byte octet);

    public final void reset() {
        this.buffer = null;
        this.writePos = 0;
        this.readPos = 0;
        this.currentLinePos = 0;
        this.modAccum = 0;
        this.eof = false;
    }

    public byte[] processAll(byte[] input) {
        reset();
        if (input == null || input.length == 0) {
            return input;
        }
        encode(input, 0, input.length);
        encode(input, 0, -1);
        byte[] result = new byte[this.writePos];
        readBytes(result, 0, result.length);
        return result;
    }
}
