package com.renvovio.wxdoorbell.sqlcipher.liveorder;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.security.DatabaseKeyManager;
import app.liveorder.sqlcipher.LiveControlOrder;

/**
 * SQLCipher database (file "live_control_order2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {LiveControlOrder.class}, version = 1, exportSchema = false)
public abstract class LiveControlOrderDB2 extends RoomDatabase {
    public abstract LiveControlOrderDao orderDao();

    private static volatile LiveControlOrderDB2 instance;

    public static LiveControlOrderDB2 getInstance() {
        if (instance == null) {
            synchronized (LiveControlOrderDB2.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), LiveControlOrderDB2.class, "live_control_order2.db")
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
