/*
 * Declares Room queries on the lock member table: read every member row, look up one member's
 * remarks by server id, user id, device uuid and event user id, and delete all rows.
 */
package lock.room;

import androidx.room.Dao;
import androidx.room.Query;

import com.renvovio.wxdoorbell.lockset.room.LockMemberList;

import java.util.List;

@Dao
@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
public interface LockMemberDao {

    @Query("SELECT * FROM `dingding_lock_data.db` ")
    List<LockMemberList.LockMember> getAll();

    @Query("select remarks from `dingding_lock_data.db` where serverId = :serverId and userId = :userId and uuid = :uid and event_user_id = :event_user_id")
    String getRemarks(int serverId, long userId, String uid, String event_user_id);

    @Query("DELETE FROM `dingding_lock_data.db`")
    void deleteAll();

}
