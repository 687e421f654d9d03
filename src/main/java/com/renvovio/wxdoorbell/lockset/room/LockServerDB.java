package com.renvovio.wxdoorbell.lockset.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import lock.room.LockMemberDao;

/**
 * Old plain Room database (file "dingding_lock_data.db"), read by RoomDataMigration only.
 */
@Database(entities = {LockMemberList.LockMember.class}, version = 1, exportSchema = false)
public abstract class LockServerDB extends RoomDatabase {
    public abstract LockMemberDao lockMemberDao();

    private static volatile LockServerDB instance;

    public static LockServerDB getInstance() {
        if (instance == null) {
            synchronized (LockServerDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), LockServerDB.class, "dingding_lock_data.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public String getMemberRemarks(int serverId, long userId, String uid, String eventUserId) {
        return lockMemberDao().getRemarks(serverId, userId, uid, eventUserId);
    }
}
