package com.renvovio.wxdoorbell.room.cert;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.zentefen.CertKey;
import app.zentefen.CertKeyDao;

/**
 * Old plain Room database (file "dingding_certkey.db"), read by RoomDataMigration only.
 */
@Database(entities = {CertKey.class}, version = 1, exportSchema = false)
public abstract class CertKeyDB extends RoomDatabase {
    public abstract CertKeyDao getCertKeyDao();

    private static volatile CertKeyDB instance;

    public static CertKeyDB getInstance() {
        if (instance == null) {
            synchronized (CertKeyDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), CertKeyDB.class, "dingding_certkey.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
