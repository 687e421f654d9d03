/*
 * Holds a mutable int index; both constructors ignore any HolderSource.
 */
package app.marker;

public final class Holder {
    public int index;

    public Holder(HolderSource objNewHolder) {
    }

    public Holder() {
        this(null);
    }
}
