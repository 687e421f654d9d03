package com.renvovio.wxdoorbell.room.dns;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.telrerel.DnsListDao;
import app.telrerel.DnsListDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the shape Room 2.4 generates (no annotation processor runs); the schema is
 * checked only by its identity hash.
 */
public final class DnsListDB_Impl extends DnsListDB {
    private volatile DnsListDao dDnsDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `dingding_dns_list.db` (`domain` TEXT NOT NULL, `dns_ip` TEXT NOT NULL, `host_address` TEXT, PRIMARY KEY(`domain`, `dns_ip`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16671974ec1393dd3a669638379a7329')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `dingding_dns_list.db`");
                if (DnsListDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : DnsListDB_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (DnsListDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : DnsListDB_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                DnsListDB_Impl.this.mDatabase = db;
                DnsListDB_Impl.this.internalInitInvalidationTracker(db);
                if (DnsListDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : DnsListDB_Impl.this.mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "16671974ec1393dd3a669638379a7329", "16671974ec1393dd3a669638379a7329");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "dingding_dns_list.db");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `dingding_dns_list.db`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DnsListDao dnsDao() {
        if (dDnsDao == null) {
            synchronized (this) {
                if (dDnsDao == null) {
                    dDnsDao = new DnsListDaoImpl(this);
                }
            }
        }
        return dDnsDao;
    }
}
