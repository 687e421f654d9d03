/*
 * Message record with a uuid, a time, an expiry time, an introduction, the message text and a
 * device code that getDeviceType maps to a category.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class MessageInfo {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("time")
    private long time;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("message")
    private String message;
    @SerializedName("exp_time")
    private long expTime;
    @SerializedName("device")
    private String device;
    public String getDevice() {
        return device;
    }

    /**
     * Uses the same code table as DeviceTypeResult: "13" gives "lock", "3" gives "camera", "6"
     * gives "catEye", and any other code gives "lock". device must be non-null here, because
     * equals is called on it directly.
     */
    public String getDeviceType() {
        if (device.equals("2") || device.equals("16") || device.equals("9") || device.equals("5") || device.equals("13")) {
            return "lock";
        } else if (device.equals("7") || device.equals("4") || device.equals("3")) {
            return "camera";
        } else if (device.equals("6") || device.equals("1")) {
            return "catEye";
        } else {
            return "lock";
        }
    }

    public long getExpTime() {
        return expTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    public String getUuid() {
        return uuid;
    }
}
