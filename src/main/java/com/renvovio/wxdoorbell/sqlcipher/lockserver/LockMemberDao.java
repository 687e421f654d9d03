/*
 * Declares the Room data access contract for member rows of one table. Rows are keyed by serverId,
 * userId, the device uuid and event_user_id. Inserts replace clashing rows. The other methods
 * delete, count, read or edit rows filtered by those keys.
 */
package com.renvovio.wxdoorbell.sqlcipher.lockserver;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LockMemberDao {
    /**
     * A row whose key clashes with an existing one is deleted and the new one inserted, so saving
     * a list again overwrites older copies.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMembers(List<LockMemberList2.LockMember> members);

    @Query("delete from `dingding_lock_data2.db` where serverId = :serverId and userId = :userId and uuid = :uid")
    void deleteByDevice(int serverId, long userId, String uid);

    @Query("delete from `dingding_lock_data2.db` where serverId = :serverId and userId = :userId")
    void deleteByServerUser(int serverId, long userId);

    /**
     * Pairs with getRemarks, which returns null both for a missing member and for a member whose
     * remarks are null; a count of zero tells the two apart.
     */
    @Query("select count(*) from `dingding_lock_data2.db` where serverId = :serverId and userId = :userId and uuid = :uid and event_user_id = :event_user_id")
    int countByEventUser(int serverId, long userId, String uid, String event_user_id);

    @Query("select remarks from `dingding_lock_data2.db` where serverId = :serverId and userId = :userId and uuid = :uid and event_user_id = :event_user_id")
    String getRemarks(int serverId, long userId, String uid, String event_user_id);

    /**
     * Parameter order differs from the other methods: remarks first, then event_user_id, then the
     * key columns.
     */
    @Query("update `dingding_lock_data2.db` set remarks = :remarks where event_user_id = :event_user_id and serverId = :serverId and userId = :userId and uuid = :uid")
    void updateRemarks(String remarks,String event_user_id,int serverId, long userId, String uid);

    @Query("delete from `dingding_lock_data2.db` where serverId = :serverId and userId = :userId and event_user_id = :event_user_id and uuid = :uid")
    void deleteByEventUser(int serverId, long userId, String event_user_id, String uid);

    @Query("select * from `dingding_lock_data2.db` where serverId = :serverId and userId = :userId and uuid = :uid")
    List<LockMemberList2.LockMember> getMembersByDevice(int serverId, long userId, String uid);

    @Query("SELECT * FROM `dingding_lock_data2.db` ")
     List<LockMemberList2.LockMember> getAll();

}
