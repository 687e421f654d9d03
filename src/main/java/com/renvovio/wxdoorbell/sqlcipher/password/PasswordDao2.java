package com.renvovio.wxdoorbell.sqlcipher.password;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PasswordDao2 {
    @Query("SELECT * FROM `dingding_password_list2.db`")
    List<PasswordEntity2> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PasswordEntity2> list);

    @Query("DELETE FROM `dingding_password_list2.db` WHERE myUserId = :myUserId AND serverId = :serverId AND uuid = :uuid")
    void deleteByUserAndServer(long myUserId, int serverId, String uuid);

    @Query("SELECT * FROM `dingding_password_list2.db` WHERE myUserId = :myUserId AND serverId = :serverId AND uuid = :uuid")
    List<PasswordEntity2> getByUserAndKey(long myUserId, int serverId, String uuid);

    @Query("SELECT * FROM `dingding_password_list2.db` WHERE myUserId = :myUserId AND serverId = :serverId AND uuid = :uuid AND user_id = :userId")
    List<PasswordEntity2> queryPasswords(long myUserId, int serverId, String uuid, int userId);
}
