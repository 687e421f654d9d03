/*
 * Holds one result row of the per-type daily count: a type value and its row count.
 */
package app.message2;

public class MessageTypeTotal {
    public String type;
    public int total;

    @Override
    public String toString() {
        return "TypeTotal{" +
                "type='" + type + '\'' +
                ", total=" + total +
                '}';
    }
}
