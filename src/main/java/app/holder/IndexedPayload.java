/*
 * Pairs an arbitrary object with an int position, both public and mutable.
 */
package app.holder;

public class IndexedPayload {
    public Object projection;
    public int position;

    public IndexedPayload(int position, Object projection) {
        this.position = position;
        this.projection = projection;
    }
}
