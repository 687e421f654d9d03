package com.renvovio.wxdoorbell.sqlcipher.lockserver;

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
public final class LockServerDB2_Impl extends LockServerDB2 {
    private volatile LockMemberDao dLockMemberDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `dingding_lock_data2.db` (`serverId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, `users_object_sequence` INTEGER NOT NULL, `uuid` TEXT, `event_user_id` TEXT, `remarks` TEXT, `member_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `time` TEXT, `lock_type` INTEGER NOT NULL, `avatar` TEXT, PRIMARY KEY(`serverId`, `userId`, `memberId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b82287b0db1334cd9c86dea8f0acc478')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `dingding_lock_data2.db`");
                if (LockServerDB2_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LockServerDB2_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (LockServerDB2_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LockServerDB2_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                LockServerDB2_Impl.this.mDatabase = db;
                LockServerDB2_Impl.this.internalInitInvalidationTracker(db);
                if (LockServerDB2_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LockServerDB2_Impl.this.mCallbacks) {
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
        }, "b82287b0db1334cd9c86dea8f0acc478", "b82287b0db1334cd9c86dea8f0acc478");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "dingding_lock_data2.db");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `dingding_lock_data2.db`");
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
    public LockMemberDao lockMemberDao() {
        if (dLockMemberDao == null) {
            synchronized (this) {
                if (dLockMemberDao == null) {
                    dLockMemberDao = new LockMemberDaoImpl(this);
                }
            }
        }
        return dLockMemberDao;
    }
}
