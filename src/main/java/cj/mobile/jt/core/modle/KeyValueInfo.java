/*
 * Code and value pair whose level starts at 1 unless assigned.
 */
package cj.mobile.jt.core.modle;

public final class KeyValueInfo {
    public String code;
    public String value;
    public int level = 1;

    public KeyValueInfo() {
    }
}
