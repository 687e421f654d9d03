package com.renvovio.wxdoorbell.sqlcipher.password;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.security.DatabaseKeyManager;

/**
 * SQLCipher database (file "dingding_password_list2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {PasswordEntity2.class}, version = 1, exportSchema = false)
public abstract class PasswordDB2 extends RoomDatabase {
    public abstract PasswordDao2 passwordDao();

    private static volatile PasswordDB2 instance;

    public static PasswordDB2 getInstance() {
        if (instance == null) {
            synchronized (PasswordDB2.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), PasswordDB2.class, "dingding_password_list2.db")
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
