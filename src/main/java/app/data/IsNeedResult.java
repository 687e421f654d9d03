/*
 * Adds one int read from "isneed" to NetResult; it is 0 when the key is absent.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

/**
 * 是否需要某操作的请求返回
 */
public class IsNeedResult extends NetResult {
    @SerializedName("isneed")
    private int isNeed;

    public int getIsNeed() {
        return isNeed;
    }
}
