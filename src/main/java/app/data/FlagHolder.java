/*
 * Mutable boolean box: any code holding the reference can read or change flag after construction.
 */
package app.data;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
