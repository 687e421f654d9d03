package com.renvovio.wxdoorbell.sqlcipher.bellezo;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.bellezo.BelleZo;
import app.bellezo.BelleZoDao;
import app.security.DatabaseKeyManager;

/**
 * SQLCipher database (file "dingding_bellezo2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {BelleZo.class}, version = 1, exportSchema = false)
public abstract class BelleZoDB2 extends RoomDatabase {
    public abstract BelleZoDao getDao();

    private static volatile BelleZoDB2 instance;

    public static BelleZoDB2 getInstance() {
        if (instance == null) {
            synchronized (BelleZoDB2.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), BelleZoDB2.class, "dingding_bellezo2.db")
                            .openHelperFactory(new DatabaseKeyManager(App.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE)).createSupportFactory())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public BelleZoDao belleZoDao() {
        return getDao();
    }
}
