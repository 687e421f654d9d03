/*
 * Pair of int bounds with public fields; nothing enforces start <= end.
 */
package app.data;

public class RangeInfo {
    public int start;
    public int end;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
