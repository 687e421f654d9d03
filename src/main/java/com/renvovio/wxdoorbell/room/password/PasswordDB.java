package com.renvovio.wxdoorbell.room.password;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import passwordstore.PasswordDao;

/**
 * Old plain Room database (file "dingding_password_list.db"), read by RoomDataMigration only.
 */
@Database(entities = {PasswordEntity.class}, version = 1, exportSchema = false)
public abstract class PasswordDB extends RoomDatabase {
    public abstract PasswordDao passwordDao();

    private static volatile PasswordDB instance;

    public static PasswordDB getInstance() {
        if (instance == null) {
            synchronized (PasswordDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), PasswordDB.class, "dingding_password_list.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
