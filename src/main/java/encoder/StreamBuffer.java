/*
 * Byte queue over a heap ByteBuffer. write appends in write mode, and each read method flips to
 * read mode, takes what it can, then compacts or clears. The ended flag says no more input is
 * coming: it lets a short tail be returned and makes an empty buffer report -1. Readers return -1
 * at the end, 0 when they need more data (which keeps the bytes), and a positive value otherwise.
 */
package encoder;

import java.nio.ByteBuffer;

import video.nal.H264NalUtils;

public class StreamBuffer {
    public ByteBuffer buffer = null;
    public boolean ended = false;

    public StreamBuffer(int size) {
        buffer = ByteBuffer.allocate(size);
    }

    /**
     * Not synchronized, and on a return of 1 it leaves the buffer flipped; the caller must compact
     * or clear afterwards, as the synchronized readers do.
     */
    public final int prepareRead() {
        if (null == buffer) {
            return 0;
        }
        buffer.flip();

        if (buffer.limit() == 0 && ended) {
            buffer.compact();
            return -1;
        }
        if (buffer.position() == buffer.limit()) {
            buffer.clear();
            return 0;
        }

        return 1;
    }

    public synchronized void reset() {
        buffer.clear();
    }

    /**
     * Example: with 10 bytes held, size 4 returns 4 and keeps 6. Size 12 returns 0 until ended is
     * set, and then returns the 10.
     */
    public synchronized int read(byte[] buf, int size) {
        int ret = prepareRead();
        if (0 >= ret) {
            return ret;
        }

        int seq_size = buffer.limit() - buffer.position();  //size是需要读取的字节数，seq_size是buffer剩余的字节数
        if (seq_size == size) {  //如果要求读的字节刚好等于剩余字节数，1，读取，2，清除limit position
            buffer.get(buf, 0, size);
            buffer.clear();
            return size;
        } else if (seq_size >= size) {   //剩余多于所需，先读再compact
            buffer.get(buf, 0, size);
            buffer.position(size);
            buffer.compact();
            return size;
        } else if (!ended) {
            buffer.compact();//当seq_size < size时，剩下的字节还不够，先compact，保留未读完的字节等待后续写入
            return 0;
        } else {
            buffer.get(buf, 0, seq_size);
            buffer.clear();
            return seq_size;
        }
    }

    public final synchronized int readAvcUnit(byte[] buf) {
        int ret = prepareRead();
        if (0 >= ret) {
            return ret;
        }

        // A bound below limit means another start code follows, so the unit before it is complete;
        // the search starts at 3 to skip this unit's own prefix.
        int frame_bound = H264NalUtils.findNextStartCode(buffer.array(), 3, buffer.limit());
        int offset = 0;
        byte[] head = buffer.array();
        // When the extra zero is added, buf must have room for frame_bound plus one bytes.
        if (head[0] == 0x00 && head[1] == 0x00 && head[2] == 0x01) {
            buf[offset++] = 0x00; /* 三字节起始码前补一个0x00 */
        }

        ret = copyOut(buf, offset, frame_bound);
        if (0 < ret) {
            return frame_bound + offset;
        } else {
            return ret;
        }
    }

    public final int copyOut(byte[] buf, int offset, int frame_bound) {
        // If no start code follows, the last unit is released only once ended is set; otherwise
        // the bytes wait for more writes.
        if (frame_bound < buffer.limit() || ended) {
            buffer.get(buf, offset, frame_bound);
            buffer.position(frame_bound);
            buffer.compact();
            return 1;
        } else {
            buffer.compact();
            return 0;
        }
    }

    public synchronized int readUnit(byte[] buf) {
        return readAvcUnit(buf);
    }

    public synchronized int readUnitCopy(byte[] buf) {
        return readAvcUnit(buf);
    }

    public synchronized int readHevcUnit(byte[] buf) {
        int ret = prepareRead();
        if (0 >= ret) {
            return ret;
        }
        // EncoderManager's mode 3 reads JPEG frames here (fed to encodeJpeg), so a unit ends after EOI.
        int frame_bound = H264NalUtils.findJpegEnd(buffer.array(), 1, buffer.limit());
        ret = copyOut(buf, 0, frame_bound);
        if (0 < ret) {
            return frame_bound;
        } else {
            return ret;
        }
    }

    public int getPosition() {
        return buffer.position();
    }

    public int getLimit() {
        return buffer.limit();
    }

    public synchronized int write(byte[] buffer, int size) {
        if (null == this.buffer) {
            return -1;
        }
        if (null == buffer) {
            return -1;
        }

        // ByteBuffer.put throws BufferOverflowException when size exceeds the space left.
        this.buffer.put(buffer, 0, size);
        return 0;
    }

    public synchronized int setEnded(boolean ended) {
        this.ended = ended;
        return 0;
    }

    public synchronized void release() {
        // After release, write returns -1 and every read returns 0.
        reset();
        this.buffer = null;
    }
}
