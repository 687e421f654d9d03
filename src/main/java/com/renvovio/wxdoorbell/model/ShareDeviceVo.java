/*
 * Represents a device shared with this user, mapped by Gson, and adapts those fields to the
 * BaseDevice accessors. The device name comes from remarkname, the uid from duid, and the push
 * state from status. As a result, setName and setRemarkname write the same field, and so do
 * setPush and setStatus.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

public class ShareDeviceVo extends BaseDevice {

    @SerializedName("per")
    private String per;

    @SerializedName("duid")
    private String duid;

    @SerializedName("realm")
    private String realm;

    @SerializedName("remarkname")
    private String remarkname;

    @SerializedName("status")
    private int status;

    @SerializedName("time_zone")
    private int time_zone;

    public String getDuid() {
        return duid;
    }

    /**
     * Returns the remark name, so a device without one yields null here.
     */
    @Override
    public String getName() {
        return remarkname;
    }

    public String getPer() {
        return per;
    }

    /**
     * Returns the raw status value, so push and status are one piece of state.
     */
    @Override
    public int getPush() {
        return status;
    }

    public String getRealm() {
        return realm;
    }

    public String getRemarkname() {
        return remarkname;
    }

    public int getStatus() {
        return status;
    }

    public int getTime_zone() {
        return time_zone;
    }

    /**
     * The device id comes from the JSON key "duid".
     */
    @Override
    public String getUid() {
        return duid;
    }

    /**
     * Any non-zero status counts as push enabled, so both 1 and -1 return true.
     */
    @Override
    public boolean push() {
        return status != 0;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    /**
     * Writes remarkname, so getRemarkname sees the change too.
     */
    @Override
    public void setName(String name) {
        this.remarkname = name;
    }

    public void setPer(String per) {
        this.per = per;
    }

    @Override
    public void setPush(int push) {
        this.status = push;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public void setRemarkname(String remarkname) {
        this.remarkname = remarkname;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }
}
