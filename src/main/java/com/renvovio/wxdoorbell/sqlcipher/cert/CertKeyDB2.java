package com.renvovio.wxdoorbell.sqlcipher.cert;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.security.DatabaseKeyManager;
import app.zentefen.sqlcipher.CertKey;
import app.zentefen.sqlcipher.CertKeyDao;

/**
 * SQLCipher database (file "dingding_certkey2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {CertKey.class}, version = 1, exportSchema = false)
public abstract class CertKeyDB2 extends RoomDatabase {
    public abstract CertKeyDao getDao();

    private static volatile CertKeyDB2 instance;

    public static CertKeyDB2 getInstance() {
        if (instance == null) {
            synchronized (CertKeyDB2.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), CertKeyDB2.class, "dingding_certkey2.db")
                            .openHelperFactory(new DatabaseKeyManager(App.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE)).createSupportFactory())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
