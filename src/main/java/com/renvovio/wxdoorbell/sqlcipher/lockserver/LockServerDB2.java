package com.renvovio.wxdoorbell.sqlcipher.lockserver;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.security.DatabaseKeyManager;

import java.util.List;

/**
 * SQLCipher database (file "dingding_lock_data2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {LockMemberList2.LockMember.class}, version = 1, exportSchema = false)
public abstract class LockServerDB2 extends RoomDatabase {
    public abstract LockMemberDao lockMemberDao();

    private static volatile LockServerDB2 instance;

    public static LockServerDB2 getInstance() {
        if (instance == null) {
            synchronized (LockServerDB2.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), LockServerDB2.class, "dingding_lock_data2.db")
                            .openHelperFactory(new DatabaseKeyManager(App.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE)).createSupportFactory())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public static LockMemberDao getDao() {
        return getInstance().lockMemberDao();
    }

    public static LockMemberDao getLockMemberDao() {
        return getInstance().lockMemberDao();
    }

    public static LockMemberDao lockServerDao() {
        return getInstance().lockMemberDao();
    }

    public static LockMemberDao lockUserDao() {
        return getInstance().lockMemberDao();
    }

    public List<LockMemberList2.LockMember> getLockMembers(int serverId, long userId, String uid) {
        return lockMemberDao().getMembersByDevice(serverId, userId, uid);
    }

    public String queryRemarks(int serverId, long userId, String uid, String eventUserId) {
        return lockMemberDao().getRemarks(serverId, userId, uid, eventUserId);
    }

    public static synchronized void closeInstance() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
