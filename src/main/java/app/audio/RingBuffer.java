package app.audio;

/**
 * Process-wide ring of 16 kHz mono PCM samples: the device client writes decoded audio, the
 * voice engine reads it for playback. When full, the oldest samples are overwritten.
 */
public class RingBuffer {
    private static RingBuffer instance;

    private final short[] ring = new short[16000 * 2];
    private int readPos;
    private int size;
    private short lastUpsampled;

    public static synchronized RingBuffer getInstance() {
        if (instance == null) {
            instance = new RingBuffer();
        }
        return instance;
    }

    /** 16-bit little-endian PCM at 16 kHz. */
    public synchronized void writeBytes(byte[] pcm) {
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            put((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8)));
        }
        notifyAll();
    }

    /** 16-bit little-endian PCM at 8 kHz, doubled to 16 kHz by linear interpolation. */
    public synchronized void writeUpsampled(byte[] pcm) {
        short last = lastUpsampled;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            short s = (short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8));
            put((short) ((last + s) / 2));
            put(s);
            last = s;
        }
        lastUpsampled = last;
        notifyAll();
    }

    /** Reads up to out.length samples, waiting at most timeoutMs for any; returns the count. */
    public synchronized int read(short[] out, long timeoutMs) {
        if (size == 0 && timeoutMs > 0) {
            try {
                wait(timeoutMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        int n = Math.min(out.length, size);
        for (int i = 0; i < n; i++) {
            out[i] = ring[readPos];
            readPos = (readPos + 1) % ring.length;
        }
        size -= n;
        return n;
    }

    public synchronized void release() {
        readPos = 0;
        size = 0;
        notifyAll();
    }

    private void put(short s) {
        ring[(readPos + size) % ring.length] = s;
        if (size < ring.length) {
            size++;
        } else {
            readPos = (readPos + 1) % ring.length;
        }
    }
}
