/*
 * Base response holding only a server message. AuthResult, IntroResult, IsNeedResult,
 * DeviceTypeResult and UuidTimeResult extend it with their own fields.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class NetResult {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "NormalNetResultVo{" +
                "message='" + message + '\'' +
                '}';
    }
}
