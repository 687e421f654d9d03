/*
 * Reads one int from "unlock_type"; it is 0 when the key is absent.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class UnlockTypeInfo {
    @SerializedName("unlock_type")
    private int unlockType;

    public int getUnlockType() {
        return unlockType;
    }
}
