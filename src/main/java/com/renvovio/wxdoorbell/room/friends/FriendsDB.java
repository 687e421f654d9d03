package com.renvovio.wxdoorbell.room.friends;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.friends.FriendsDao;
import app.friends.FriendsEntity;

/**
 * Old plain Room database (file "dingding_friend_list.db"), read by RoomDataMigration only.
 */
@Database(entities = {FriendsEntity.class}, version = 1, exportSchema = false)
public abstract class FriendsDB extends RoomDatabase {
    public abstract FriendsDao friendsDao();

    private static volatile FriendsDB instance;

    public static FriendsDB getInstance() {
        if (instance == null) {
            synchronized (FriendsDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), FriendsDB.class, "dingding_friend_list.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
