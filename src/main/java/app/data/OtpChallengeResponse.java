package app.data;

import com.google.gson.annotations.SerializedName;

/** Server answer to a lock OTP challenge, handed to the lock as {"resp","time"}. */
public class OtpChallengeResponse {
    @SerializedName("resp")
    private String resp;
    @SerializedName("time")
    private String time;

    public String getResp() { return resp; }
    public String getTime() { return time; }
}
