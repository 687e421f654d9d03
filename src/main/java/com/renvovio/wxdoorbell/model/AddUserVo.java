/*
 * Serializable data holder for one user record that Gson reads from or writes to JSON, with each
 * of its six fields bound to the lowercase key named in its SerializedName annotation. Getters and
 * setters pass values straight through with no checks, so a key missing from the JSON leaves the
 * strings null and suid at 0. suid is a long, so numeric ids beyond the int range fit.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddUserVo implements Serializable {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("friendname")
    private String friendname;
    @SerializedName("mail")
    private String mail;
    @SerializedName("phone")
    private String phone;
    @SerializedName("realm")
    private String realm;
    @SerializedName("suid")
    private long suid;

    public String getAvatar() {
        return avatar;
    }

    public String getFriendname() {
        return friendname;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealm() {
        return realm;
    }

    public long getSuid() {
        return suid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFriendname(String friendname) {
        this.friendname = friendname;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public void setSuid(long suid) {
        this.suid = suid;
    }
}
