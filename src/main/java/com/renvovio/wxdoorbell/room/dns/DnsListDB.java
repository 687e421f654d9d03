package com.renvovio.wxdoorbell.room.dns;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.telrerel.DnsEntry;
import app.telrerel.DnsListDao;

/**
 * Old plain Room database (file "dingding_dns_list.db"), read by RoomDataMigration only.
 */
@Database(entities = {DnsEntry.class}, version = 1, exportSchema = false)
public abstract class DnsListDB extends RoomDatabase {
    public abstract DnsListDao dnsDao();

    private static volatile DnsListDB instance;

    public static DnsListDB getInstance() {
        if (instance == null) {
            synchronized (DnsListDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), DnsListDB.class, "dingding_dns_list.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
