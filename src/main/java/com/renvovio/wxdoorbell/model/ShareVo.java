/*
 * Holds one share record for a device, mapped by Gson. It names the friend it is shared with,
 * carries their contact details, and stores the start and end of the share. Several JSON keys
 * differ from the field names, so the annotations are what tie the two together.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareVo implements Serializable {

    /**
     * Unlike ShareGroupVo, this holds the permissions as a single string from "per", not as a
     * list.
     */
    @SerializedName("per")
    private String permissions;

    /**
     * The device id comes from "duid" but is exposed here as uid.
     */
    @SerializedName("duid")
    private String uid;

    @SerializedName("realm")
    private String realm;

    @SerializedName("friendname")
    private String friendName;

    /**
     * The friend's numeric id comes from the key "suid".
     */
    @SerializedName("suid")
    private long friendId;

    @SerializedName("avatar")
    private String avatar;

    /**
     * Both time keys are all lowercase, "starttime" and "endtime", unlike the camel-case keys in
     * ShareGroupVo.
     */
    @SerializedName("starttime")
    private long startTime;

    @SerializedName("endtime")
    private long endTime;

    /**
     * 手机号码
     */
    @SerializedName("phone")
    private String phone;

    /**
     * 邮箱
     */
    @SerializedName("mail")
    private String mail;

    public String getAvatar() {
        return avatar;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getMail() {
        return mail;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealm() {
        return realm;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUid() {
        return uid;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
