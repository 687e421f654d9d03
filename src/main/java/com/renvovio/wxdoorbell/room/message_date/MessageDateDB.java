package com.renvovio.wxdoorbell.room.message_date;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.messagedate.MessageDate;
import app.messagedate.MessageDateDao;

/**
 * Old plain Room database (file "dingding_message_date_list.db"), read by RoomDataMigration only.
 */
@Database(entities = {MessageDate.class}, version = 1, exportSchema = false)
public abstract class MessageDateDB extends RoomDatabase {
    public abstract MessageDateDao messageDateDao();

    private static volatile MessageDateDB instance;

    public static MessageDateDB getInstance() {
        if (instance == null) {
            synchronized (MessageDateDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), MessageDateDB.class, "dingding_message_date_list.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
