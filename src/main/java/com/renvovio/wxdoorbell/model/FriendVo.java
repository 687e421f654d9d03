/*
 * Holds one friend record read by Gson from a server reply and turns it into a FriendEntity for
 * local storage. Several JSON keys differ from the field names, so the @SerializedName values
 * decide what gets filled. The conversion stamps the entity with the server id current at call
 * time and a sort position chosen by the caller.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.api.ServerConfig;

import java.io.Serializable;

import app.dao.FriendEntity;

public class FriendVo  implements Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("uid")
    private long userId;
    @SerializedName("suid")
    private long friendId;
    /**
     * The display name comes from the JSON key "realm" and the account from "friendname"; renaming
     * either annotation breaks the mapping.
     */
    @SerializedName("realm")
    private String nickName;
    @SerializedName("status")
    private int status;
    @SerializedName("type")
    private int type;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("friendname")
    private String account;
    @SerializedName("phone")
    private String phone;
    @SerializedName("mail")
    private String mail;
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }



    /**
     * Reads ServerConfig.getServerId() each time, so an entity built after a server switch carries
     * the new id. The arguments follow the entity's constructor order, not the field order:
     * account comes right after nickName, ahead of status and type, and avatar comes last before
     * sortOrder. Reordering them would put values into the wrong columns.
     */
    public FriendEntity getFriendsEntity(int sortOrder) {
        return new FriendEntity(ServerConfig.getServerId(),id,userId,friendId,nickName,account,status,type,phone,mail,avatar,
                                sortOrder);
    }

}
