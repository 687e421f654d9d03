package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

/** One cached live-view network log entry, uploaded by DeviceNetLogManager. */
public class DeviceNetLogVo {
    @SerializedName("uid")
    private String uid;
    @SerializedName("result")
    private String result;
    @SerializedName("type")
    private String type;
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
}
