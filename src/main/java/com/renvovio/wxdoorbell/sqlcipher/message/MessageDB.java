package com.renvovio.wxdoorbell.sqlcipher.message;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.message2.MessageDao;
import app.security.DatabaseKeyManager;

/**
 * SQLCipher database (file "dingding_message_list2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {MessageEntity.class}, version = 1, exportSchema = false)
public abstract class MessageDB extends RoomDatabase {
    public abstract MessageDao getMessageDao();

    private static volatile MessageDB instance;

    public static MessageDB getDatabase() {
        if (instance == null) {
            synchronized (MessageDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), MessageDB.class, "dingding_message_list2.db")
                            .openHelperFactory(new DatabaseKeyManager(App.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE)).createSupportFactory())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public static MessageDao getDao() {
        return getDatabase().getMessageDao();
    }

    public static synchronized void closeDatabase() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
