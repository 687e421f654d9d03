/*
 * Holds what a live view needs for one device: its uid, preview URL, permission string,
 * orientation, child devices and the child chosen for default playback. Several accessors derive
 * storage keys from the uid, and two methods read permission and name with fallbacks for empty
 * values. Plain setters fill the fields; nothing here parses JSON.
 */
package com.renvovio.wxdoorbell.model;

import android.text.TextUtils;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ServerConfig;

import java.io.Serializable;
import java.util.List;

public class LiveDeviceModelVo implements Serializable {
    private int gms;
    private int live;
    private String previewUrl;
    private String uid;
    private String device = "";
    private String name;
    private boolean isMyDevice = false;

    private String permission = "";
    private int orientation = 0;
    private List<ChildDevice> childDevices = null;
    /**
     * Stays -1 until a caller picks a default playback target through setDefaultPlayID.
     */
    private int defaultPlayID = -1;

    public List<ChildDevice> getChildDevices() {
        return childDevices;
    }

    public void setChildDevices(List<ChildDevice> childDevices) {
        this.childDevices = childDevices;
    }

    public int getDefaultPlayID() {
        return defaultPlayID;
    }

    public void setDefaultPlayID(int defaultPlayID) {
        this.defaultPlayID = defaultPlayID;
    }

    /**
     * Joins the current user id, the server id and the device uid with dashes, so each user and
     * server pair keeps its own default for the same device. For example, user 7, server 2 and uid
     * "ABC" give "7-2-ABC". A null uid is concatenated as the text "null".
     */
    public String getDefaultPlayIDKey() {
        return App.getCurrentUserId()
                + "-" + ServerConfig.getServerId()
                + "-" + uid;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getGms() {
        return gms;
    }

    public void setGms(int gms) {
        this.gms = gms;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public String getName() {

        // Never returns null: a null or empty name becomes "", so callers can use the result
        // without a check.
        return TextUtils.isEmpty(name) ? "" : name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Appends a fixed suffix to the uid. For example, uid "ABC" gives "ABC_vr_lens".
     */
    public String getVrLensKey() {
        return uid + "_vr_lens";
    }

    public boolean hasTalkPer() {
        // An empty or null permission string grants talk. Otherwise this is a substring test, so
        // any permission text that contains "Video_intercom" passes.
        return TextUtils.isEmpty(permission) || permission.contains("Video_intercom");
    }

    public boolean isMyDevice() {
        return isMyDevice;
    }

    public void setMyDevice(boolean myDevice) {
        isMyDevice = myDevice;
    }


}
