/*
 * Holds one user log entry mapped by Gson, with a log type, an info text, a result, the IP and
 * device uid, and start and end times. getTimeText formats those times for display.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserLogVo implements Serializable {

    /**
     * Passed directly to Date(long), so it is read as epoch milliseconds, unlike UserInfo's
     * expiry, which is in seconds.
     */
    @SerializedName("start_time")
    private long start_time;

    @SerializedName("info")
    private String info;

    @SerializedName("result")
    private String result;

    @SerializedName("type")
    private String type;

    @SerializedName("user_id")
    private long user_id;

    @SerializedName("ip")
    private String ip;

    @SerializedName("uid")
    private String uid;

    @SerializedName("end_time")
    private long end_time;

    public long getEnd_time() {
        return end_time;
    }

    public String getInfo() {
        return info;
    }

    public String getIp() {
        return ip;
    }

    public String getResult() {
        return result;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getTimeText() {
        // A new formatter is built on each call, using the device's default time zone and fixed
        // English locale digits.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Only the type "DeviceNet", matched exactly, shows a "start - end" range. Every other
        // type, including null, shows only the start time in the pattern "yyyy-MM-dd HH:mm:ss".
        if ("DeviceNet".equals(type)) {
            return df.format(new Date(start_time)) + " - " + df.format(new Date(end_time));
        } else {
            return df.format(new Date(start_time));
        }
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
