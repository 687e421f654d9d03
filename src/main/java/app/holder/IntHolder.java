/*
 * Mutable int container whose public value is also returned by getValue.
 */
package app.holder;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
