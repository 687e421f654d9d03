package app.friends;

import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.sqlcipher.RoomRows;

import java.util.List;

public final class FriendsDaoImpl implements FriendsDao {
    private final RoomDatabase db;

    public FriendsDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public List<FriendsEntity> getAll() {
        return RoomRows.list(db, FriendsEntity.class, "SELECT * FROM `dingding_friend_list.db`");
    }

    @Override
    public void deleteAll() {
        RoomRows.exec(db, "DELETE FROM `dingding_friend_list.db`");
    }
}
