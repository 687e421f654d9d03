package com.renvovio.wxdoorbell.sqlcipher.password;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the shape Room 2.4 generates (no annotation processor runs); the schema is
 * checked only by its identity hash.
 */
public final class PasswordDB2_Impl extends PasswordDB2 {
    private volatile PasswordDao2 dPasswordDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `dingding_password_list2.db` (`serverId` INTEGER NOT NULL, `myUserId` INTEGER NOT NULL, `iviews_auth_id` INTEGER NOT NULL, `uuid` TEXT, `name` TEXT, `user_id` INTEGER NOT NULL, `begin_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `stop_time` INTEGER NOT NULL, `total_times` INTEGER NOT NULL, `used_times` INTEGER NOT NULL, `week` INTEGER NOT NULL, `data` TEXT, `status` INTEGER NOT NULL, `time` TEXT, `rand_key` TEXT, PRIMARY KEY(`serverId`, `myUserId`, `iviews_auth_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e138014f8c961a1ea4a444c1d00214a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `dingding_password_list2.db`");
                if (PasswordDB2_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : PasswordDB2_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (PasswordDB2_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : PasswordDB2_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                PasswordDB2_Impl.this.mDatabase = db;
                PasswordDB2_Impl.this.internalInitInvalidationTracker(db);
                if (PasswordDB2_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : PasswordDB2_Impl.this.mCallbacks) {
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
        }, "4e138014f8c961a1ea4a444c1d00214a", "4e138014f8c961a1ea4a444c1d00214a");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "dingding_password_list2.db");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `dingding_password_list2.db`");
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
    public PasswordDao2 passwordDao() {
        if (dPasswordDao == null) {
            synchronized (this) {
                if (dPasswordDao == null) {
                    dPasswordDao = new PasswordDao2Impl(this);
                }
            }
        }
        return dPasswordDao;
    }
}
