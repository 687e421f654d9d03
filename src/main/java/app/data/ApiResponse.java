/*
 * Generic envelope that Gson fills from a JSON object holding a "func" string and a "data" payload
 * of type T.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @SerializedName("func")
    private String func;
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    public String getFunc() {
        return func;
    }
}
