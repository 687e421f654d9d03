package app.dao;

import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.sqlcipher.RoomRows;

import java.util.List;

public final class FriendDaoImpl implements FriendDao {
    private static final String TABLE = "dingding_friend_list2.db";
    private final RoomDatabase db;

    public FriendDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public List<FriendEntity> getAll() {
        return RoomRows.list(db, FriendEntity.class, "SELECT * FROM `dingding_friend_list2.db` ");
    }

    @Override
    public List<FriendEntity> getFriend(long userId, int serverId, int type, long friendId) {
        return RoomRows.list(db, FriendEntity.class, "SELECT * FROM `dingding_friend_list2.db` WHERE userId = ? and serverId = ? and type = ? and friendId = ? ", userId, serverId, type, friendId);
    }

    @Override
    public void insertFriends(List<FriendEntity> newFriends) {
        RoomRows.insert(db, TABLE, newFriends);
    }

    @Override
    public void deleteFriends(long userId, int serverId, int type) {
        RoomRows.exec(db, "delete FROM `dingding_friend_list2.db` WHERE userId = ? and serverId = ? and type = ?", userId, serverId, type);
    }

    @Override
    public int countFriends(long userId, int serverId) {
        return RoomRows.first(db, Integer.class, "SELECT COUNT(*) FROM `dingding_friend_list2.db` WHERE userId = ? and serverId = ?", userId, serverId);
    }

    @Override
    public List<FriendEntity> getFriendsOrdered(long userId, int serverId, int firstType, int secondType) {
        return RoomRows.list(db, FriendEntity.class, "SELECT * FROM `dingding_friend_list2.db` WHERE userId = ? and serverId = ?  order by type = ? desc, type = ? desc, od asc", userId, serverId, firstType, secondType);
    }

    @Override
    public List<FriendEntity> getFriendByAccount(long userId, int serverId, int type, String arg0) {
        return RoomRows.list(db, FriendEntity.class, "SELECT * FROM `dingding_friend_list2.db` WHERE userId = ? and serverId = ? and type = ? and account = ? ", userId, serverId, type, arg0);
    }
}
