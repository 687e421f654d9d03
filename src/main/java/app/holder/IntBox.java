/*
 * Mutable wrapper for one int, readable directly or through getValue.
 */
package app.holder;

public class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
