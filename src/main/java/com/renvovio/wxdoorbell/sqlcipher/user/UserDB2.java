/*
 * Lazily builds the single process-wide Room database "user2.db" for UserRecord rows. It opens the
 * database through a support factory from DatabaseKeyManager, which reads the "sp_config"
 * preferences. The volatile field and the locked second null check keep concurrent first calls
 * from building two instances.
 */
package com.renvovio.wxdoorbell.sqlcipher.user;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.security.DatabaseKeyManager;

import userdb.UserDao;
import userdb.UserRecord;

@Database(entities = {UserRecord.class}, version = 1, exportSchema = false)
public abstract class UserDB2 extends RoomDatabase {
    public abstract UserDao getUserDao();

    public static volatile UserDB2 instance;

    public static UserDB2 getInstance() {
        if (null == instance) {
            synchronized (UserDB2.class) {
                if (null == instance) {
                    // Runs inside the lock, so the native sqlcipher library is loaded once, before
                    // the factory is created.
                    System.loadLibrary("sqlcipher");

                    SharedPreferences pref = App.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE);
                    DatabaseKeyManager keyManager = new DatabaseKeyManager(pref);
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), UserDB2.class, "user2.db")
                            .openHelperFactory(keyManager.createSupportFactory())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
