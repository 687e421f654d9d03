package com.renvovio.wxdoorbell.apconfig;

import com.google.gson.annotations.SerializedName;

/** Online record of a device (v1/api/device/online): when it came online and the server's time. */
public class OnlineVo {
    @SerializedName("uid")
    private String uid;
    @SerializedName("online_time")
    private long onlineTime;
    @SerializedName("server_time")
    private long serverTime;

    public String getUid() { return uid; }
    public long getOnlineTime() { return onlineTime; }
    public long getServerTime() { return serverTime; }
}
