/*
 * Pairs an int type code with a LockSetCmd payload in public mutable fields.
 */
package app.holder;

import app.ota.LockSetCmd;

public class TypedData {
    public LockSetCmd data;

    public int type;

    public TypedData(int type, LockSetCmd data) {
        this.type = type;
        this.data = data;
    }
}
