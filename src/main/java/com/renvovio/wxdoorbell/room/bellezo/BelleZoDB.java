package com.renvovio.wxdoorbell.room.bellezo;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.bellezo.legacy.LegacyBelleZo;
import app.bellezo.legacy.LegacyBelleZoDao;

/**
 * Old plain Room database (file "dingding_bellezo.db"), read by RoomDataMigration only.
 */
@Database(entities = {LegacyBelleZo.class}, version = 1, exportSchema = false)
public abstract class BelleZoDB extends RoomDatabase {
    public abstract LegacyBelleZoDao getBelleZoDao();

    private static volatile BelleZoDB instance;

    public static BelleZoDB getInstance() {
        if (instance == null) {
            synchronized (BelleZoDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), BelleZoDB.class, "dingding_bellezo.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
