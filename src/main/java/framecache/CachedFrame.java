/*
 * Queued frame that holds its payload, an index and a playback deadline derived from the gap to
 * the previous frame.
 */
package framecache;

public class CachedFrame {
    public long timestamp;
    public long deadline;
    public byte[] data;
    public int index;

    public CachedFrame(long timestamp, long interval, byte[] data, int tips) {
        this.timestamp = timestamp;

        // Timestamps longer than ten digits divide the gap by 1000 and shorter ones by a million:
        // 84000 gives 84, and 66000000 gives 66.
        if (String.valueOf(timestamp).length() > 10) {
            deadline = interval / 1000 ;
        } else {
            deadline = interval / 1000 / 1000;
        }
        this.data = data;
        this.index = tips;
    }

    public byte[] getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public long computeDelay(long prev, int cacheSize, int threshold) {
        // Beyond the threshold, a longer queue shortens the wait: deadline 66, prev 2, 30 queued
        // and threshold 20 give 66-2-99=-35.
        long delay = deadline - prev - ((cacheSize <= threshold ? 0 : cacheSize) * 66L / threshold);

        return delay;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
