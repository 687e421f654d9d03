/*
 * Adds a uuid and a long time stamp to NetResult's message; only the time stamp has a getter.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class UuidTimeResult extends NetResult {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("time_stamp")
    private long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }
}
