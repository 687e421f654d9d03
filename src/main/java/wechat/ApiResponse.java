/*
 * Response wrapper that Gson fills with a success flag and a typed info payload, both of which can
 * only be read.
 */
package wechat;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("success")
    private boolean success;

    @SerializedName("info")
    private T info;

    public T getInfo() {
        return info;
    }

    public boolean isSuccess() {
        return success;
    }
}
