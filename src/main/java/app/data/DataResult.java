/*
 * Holds only the payload of type T; unlike ApiResponse, it carries no func value.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

/**
 * JSON 中包含数据，键为 "data" 的对象
 *
 */
public class DataResult<T> {
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
