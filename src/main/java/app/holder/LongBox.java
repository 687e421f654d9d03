/*
 * Mutable wrapper for one long, set at construction and public afterwards.
 */
package app.holder;

public class LongBox {
    public long value;

    public LongBox(long value) {
        this.value = value;
    }
}
