package app.friends;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FriendsDao {
    @Query("SELECT * FROM `dingding_friend_list.db`")
    List<FriendsEntity> getAll();

    @Query("DELETE FROM `dingding_friend_list.db`")
    void deleteAll();
}
