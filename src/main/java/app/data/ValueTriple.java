/*
 * Public label, byte code and count, set once by the constructor but still writable afterwards.
 */
package app.data;

public class ValueTriple {
    public String label;
    public byte code;
    public int count;

    public ValueTriple(String label, byte code, int count) {
        this.label = label;
        this.code = code;
        this.count = count;
    }
}
