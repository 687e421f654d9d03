package app.dao;

import androidx.room.Entity;

/**
 * One friend row of the current account (type 0 = friend, 1 and 2 = the share lists); od is the
 * sort order kept from the server's list.
 */
@Entity(tableName = "dingding_friend_list2.db", primaryKeys = {"serverId", "userId", "type", "friendId"})
public class FriendEntity {
    private int serverId;
    private long id;
    private long userId;
    private long friendId;
    private String nickName;
    private String account;
    private int status;
    private int type;
    private String phone;
    private String mail;
    private String avatar;
    private int od;

    public FriendEntity() {
    }

    public FriendEntity(int serverId, long id, long userId, long friendId, String nickName, String account, int status,
                        int type, String phone, String mail, String avatar, int od) {
        this.serverId = serverId;
        this.id = id;
        this.userId = userId;
        this.friendId = friendId;
        this.nickName = nickName;
        this.account = account;
        this.status = status;
        this.type = type;
        this.phone = phone;
        this.mail = mail;
        this.avatar = avatar;
        this.od = od;
    }

    public long getId() {
        return id;
    }

    public long getFriendId() {
        return friendId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccount() {
        return account;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getMail() {
        return mail;
    }

    public String getAvatar() {
        return avatar;
    }
}
