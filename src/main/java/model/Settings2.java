/*
 * Plain mutable settings holder; delimiter starts as the NUL character and enabled as false.
 */
package model;

import java.util.List;

public class Settings2 {
    public String label;
    public List<String> items;
    public char delimiter = '\0';
    public boolean enabled = false;
}
