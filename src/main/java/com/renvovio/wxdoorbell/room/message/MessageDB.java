package com.renvovio.wxdoorbell.room.message;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.message.db.MessageDao;

/**
 * Old plain Room database (file "dingding_message_list.db"), read by RoomDataMigration only.
 */
@Database(entities = {MessageEntity.class}, version = 1, exportSchema = false)
public abstract class MessageDB extends RoomDatabase {
    public abstract MessageDao messageDao();

    private static volatile MessageDB instance;

    public static MessageDB getInstance() {
        if (instance == null) {
            synchronized (MessageDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), MessageDB.class, "dingding_message_list.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
