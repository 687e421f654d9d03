/*
 * Mutable record of an int value, an int count and a byte code, exposed through public fields and
 * getters.
 */
package app.data;

public class StatusRecord {
    public int value;
    public int count;
    public byte code;

    public int getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    public byte getCode() {
        return code;
    }
}
