/*
 * Carries a live-session reply read by Gson: a token, an asc value, the permission string (JSON
 * key "per"), the device, and the live and gms flags. The class only has the implicit no-argument
 * constructor, so Gson keeps the initial values for keys the reply leaves out: empty strings, live
 * = 1 and gms = 0.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveTokenVo implements Serializable {
    @SerializedName("asc")
    private String asc = "";
    @SerializedName("token")
    private String token = "";
    /**
     * Filled from the short key "per"; LiveDeviceModelVo keeps a field with the same name.
     */
    @SerializedName("per")
    private String permission = "";
    @SerializedName("device")
    private String device = "";
    @SerializedName("live")
    private int live = 1;
    @SerializedName("gms")
    private int gms = 0;

    public int getGms() {
        return gms;
    }

    public void setGms(int gms) {
        this.gms = gms;
    }

    public String getAsc() {
        return asc;
    }

    public void setAsc(String asc) {
        this.asc = asc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }
}
