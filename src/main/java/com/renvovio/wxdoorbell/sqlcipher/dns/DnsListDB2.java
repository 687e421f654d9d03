package com.renvovio.wxdoorbell.sqlcipher.dns;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.dns.DnsDao;
import app.dns.DnsEntry;
import app.security.DatabaseKeyManager;

/**
 * SQLCipher database (file "dingding_dns_list2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {DnsEntry.class}, version = 1, exportSchema = false)
public abstract class DnsListDB2 extends RoomDatabase {
    public abstract DnsDao getDao();

    private static volatile DnsListDB2 instance;

    public static DnsListDB2 getInstance() {
        if (instance == null) {
            synchronized (DnsListDB2.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), DnsListDB2.class, "dingding_dns_list2.db")
                            .openHelperFactory(new DatabaseKeyManager(App.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE)).createSupportFactory())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
