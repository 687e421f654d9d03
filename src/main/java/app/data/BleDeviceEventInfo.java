/*
 * One event record holding a user id, a type, content and a long time stamp, serialized under
 * snake_case keys. It is the element type of BleDeviceEvent's lockInfo list.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class BleDeviceEventInfo {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("event_type")
    private String eventType;
    @SerializedName("content")
    private String content;
    @SerializedName("time_stamp")
    private long timeStamp;
    /**
     * Defaults to the empty string, so an object built with the four-argument constructor still
     * emits "app_user" as "" instead of dropping the key, as Gson does by default for null fields.
     */
    @SerializedName("app_user")
    private String appUser = "";

    public BleDeviceEventInfo(String userId, String eventType, String content, long timeStamp) {
        this.userId = userId;
        this.eventType = eventType;
        this.content = content;
        this.timeStamp = timeStamp;
    }

    public String getContent() {
        return content;
    }

    public String getEventType() {
        return eventType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * appUser is not included in this text.
     */
    @Override
    public String toString() {
        return "BleDeviceEventInfo{" +
                "userId=" + userId +
                ", eventType=" + eventType +
                ", content='" + content + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }

    public BleDeviceEventInfo(String userId, String eventType, String content, long timeStamp, String appUser) {
        this.userId = userId;
        this.eventType = eventType;
        this.content = content;
        this.timeStamp = timeStamp;
        this.appUser = appUser;
    }
}
