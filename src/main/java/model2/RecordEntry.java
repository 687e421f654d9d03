/*
 * Plain mutable record of a name, an integer id, a one-byte flag and an enabled switch.
 */
package model2;

public class RecordEntry {
    public boolean enabled;
    public int id;
    public String name;
    public byte flag;

    public RecordEntry(String name, int id, byte flag, boolean enabled) {
        this.name = name;
        this.id = id;
        this.flag = flag;
        this.enabled = enabled;
    }
}
