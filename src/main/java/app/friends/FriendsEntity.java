package app.friends;

import androidx.room.Entity;

/**
 * The old plain-Room friend row; RoomDataMigration copies its fields by name into app.dao.FriendEntity.
 */
@Entity(tableName = "dingding_friend_list.db", primaryKeys = {"serverId", "userId", "type", "friendId"})
public class FriendsEntity {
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
}
