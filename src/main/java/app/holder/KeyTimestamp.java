/*
 * Pairs a string key with a long timestamp, both held in public mutable fields.
 */
package app.holder;

public class KeyTimestamp {
    public String key;
    public long timestamp;

    public KeyTimestamp(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
