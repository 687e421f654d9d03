package com.renvovio.wxdoorbell.sqlcipher.message_date;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.security.DatabaseKeyManager;
import dates.MessageDate;
import dates.MessageDateDao;

/**
 * SQLCipher database (file "dingding_message_date_list2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {MessageDate.class}, version = 1, exportSchema = false)
public abstract class MessageDateDB extends RoomDatabase {
    public abstract MessageDateDao messageDateDao();

    private static volatile MessageDateDB instance;

    public static MessageDateDB getInstance() {
        if (instance == null) {
            synchronized (MessageDateDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), MessageDateDB.class, "dingding_message_date_list2.db")
                            .openHelperFactory(new DatabaseKeyManager(App.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE)).createSupportFactory())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public static MessageDateDao getMessageDateDao() {
        return getInstance().messageDateDao();
    }

    public static synchronized void closeInstance() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
