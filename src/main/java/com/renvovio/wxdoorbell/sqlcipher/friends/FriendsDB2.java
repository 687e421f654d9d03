package com.renvovio.wxdoorbell.sqlcipher.friends;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.dao.FriendDao;
import app.dao.FriendEntity;
import app.security.DatabaseKeyManager;

/**
 * SQLCipher database (file "dingding_friend_list2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {FriendEntity.class}, version = 1, exportSchema = false)
public abstract class FriendsDB2 extends RoomDatabase {
    public abstract FriendDao getDao();

    private static volatile FriendsDB2 instance;

    public static FriendsDB2 getInstance() {
        if (instance == null) {
            synchronized (FriendsDB2.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), FriendsDB2.class, "dingding_friend_list2.db")
                            .openHelperFactory(new DatabaseKeyManager(App.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE)).createSupportFactory())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public static synchronized void closeInstance() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
