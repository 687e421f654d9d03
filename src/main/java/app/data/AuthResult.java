/*
 * Authentication response parsed by Gson on top of NetResult's message; it exposes the auth
 * values, the uuid and an otpvCheck flag.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class AuthResult extends NetResult {
    /**
     * This is a boxed Integer, so getOtpvCheck returns null rather than 0 when the response omits
     * the key.
     */
    @SerializedName("otpvCheck")
    private Integer otpvCheck;
    @SerializedName("auth_token")
    private String authToken;
    @SerializedName("auth")
    private String auth;
    @SerializedName("device")
    private String device;
    @SerializedName("uuid")
    private String uuid;

    public String getAuth() {
        return auth;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getUuid() {
        return uuid;
    }

    public Integer getOtpvCheck() {
        return otpvCheck;
    }
}
