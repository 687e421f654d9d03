package com.renvovio.wxdoorbell.sqlcipher.password;

import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.sqlcipher.RoomRows;

import java.util.List;

public final class PasswordDao2Impl implements PasswordDao2 {
    private final RoomDatabase db;

    public PasswordDao2Impl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public List<PasswordEntity2> getAll() {
        return RoomRows.list(db, PasswordEntity2.class, "SELECT * FROM `dingding_password_list2.db`");
    }

    @Override
    public void insertAll(List<PasswordEntity2> list) {
        RoomRows.insert(db, "dingding_password_list2.db", list);
    }

    @Override
    public void deleteByUserAndServer(long myUserId, int serverId, String uuid) {
        RoomRows.exec(db, "DELETE FROM `dingding_password_list2.db` WHERE myUserId = ? AND serverId = ? AND uuid = ?", myUserId, serverId, uuid);
    }

    @Override
    public List<PasswordEntity2> getByUserAndKey(long myUserId, int serverId, String uuid) {
        return RoomRows.list(db, PasswordEntity2.class, "SELECT * FROM `dingding_password_list2.db` WHERE myUserId = ? AND serverId = ? AND uuid = ?", myUserId, serverId, uuid);
    }

    @Override
    public List<PasswordEntity2> queryPasswords(long myUserId, int serverId, String uuid, int userId) {
        return RoomRows.list(db, PasswordEntity2.class, "SELECT * FROM `dingding_password_list2.db` WHERE myUserId = ? AND serverId = ? AND uuid = ? AND user_id = ?", myUserId, serverId, uuid, userId);
    }
}
