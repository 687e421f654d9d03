/*
 * Room data-access interface over the friend table, where every query except getAll is scoped to
 * one userId and serverId pair. Within that scope, type, friendId or account narrow the match.
 * Writes are a bulk insert that replaces rows on conflict and a delete of one type's rows; there
 * is also a row count and an ordered listing.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FriendDao {
    @Query("SELECT * FROM `dingding_friend_list2.db` ")
    List<FriendEntity> getAll();

    @Query("SELECT * FROM `dingding_friend_list2.db` WHERE userId = :userId and serverId = :serverId and type = :type and friendId = :friendId ")
    List<FriendEntity> getFriend(long userId, int serverId, int type, long friendId);

    /**
     * With REPLACE, a new row whose key matches an existing row overwrites that row instead of
     * aborting the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFriends(List<FriendEntity> newFriends);

    @Query("delete FROM `dingding_friend_list2.db` WHERE userId = :userId and serverId = :serverId and type = :type")
    void deleteFriends(long userId, int serverId, int type);

    @Query("SELECT COUNT(*) FROM `dingding_friend_list2.db` WHERE userId = :userId and serverId = :serverId")
    int countFriends(long userId, int serverId);

    /**
     * Each type = :x test evaluates to 1 or 0, so sorting it descending floats matching rows up:
     * with firstType 2 and secondType 1, type-2 rows come first, then type-1 rows, then all
     * others, each group ordered by od ascending.
     */
    @Query("SELECT * FROM `dingding_friend_list2.db` WHERE userId = :userId and serverId = :serverId  order by type = :firstType desc, type = :secondType desc, od asc")
    List<FriendEntity> getFriendsOrdered(long userId, int serverId, int firstType, int secondType);

    // parameter names are bound to the query placeholders by name
    @Query("SELECT * FROM `dingding_friend_list2.db` WHERE userId = :userId and serverId = :serverId and type = :type and account = :arg0 ")
    List<FriendEntity> getFriendByAccount(long userId, int serverId, int type, String arg0);
}
