package com.renvovio.wxdoorbell.room.liveorder;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import liveorder.LiveControlOrder;
import liveorder.LiveControlOrderDao;

/**
 * Old plain Room database (file "live_control_order.db"), read by RoomDataMigration only.
 */
@Database(entities = {LiveControlOrder.class}, version = 1, exportSchema = false)
public abstract class LiveControlOrderDB extends RoomDatabase {
    public abstract LiveControlOrderDao getLiveControlOrderDao();

    private static volatile LiveControlOrderDB instance;

    public static LiveControlOrderDB getInstance() {
        if (instance == null) {
            synchronized (LiveControlOrderDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), LiveControlOrderDB.class, "live_control_order.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
