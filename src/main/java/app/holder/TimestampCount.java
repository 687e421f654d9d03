/*
 * Holds a count set by the constructor and a timestamp that stays zero until assigned.
 */
package app.holder;

public class TimestampCount {
    public long timestamp;

    public int count;

    public TimestampCount(int count)
    {
        this.count = count;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getCount() {
        return this.count;
    }
}
