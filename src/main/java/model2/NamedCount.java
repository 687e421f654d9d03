/*
 * Plain mutable pair of a name and an integer count.
 */
package model2;

public class NamedCount {
    public int count;
    public String name;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
