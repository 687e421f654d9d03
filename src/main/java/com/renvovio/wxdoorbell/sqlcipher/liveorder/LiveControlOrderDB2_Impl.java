package com.renvovio.wxdoorbell.sqlcipher.liveorder;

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
public final class LiveControlOrderDB2_Impl extends LiveControlOrderDB2 {
    private volatile LiveControlOrderDao dOrderDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `live_control_order2.db` (`userId` INTEGER NOT NULL, `screenType` INTEGER NOT NULL, `shareDevice` INTEGER NOT NULL, `deviceType` TEXT NOT NULL, `order` TEXT, PRIMARY KEY(`userId`, `screenType`, `shareDevice`, `deviceType`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae7b883582279ca7baadf0e914a07348')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `live_control_order2.db`");
                if (LiveControlOrderDB2_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LiveControlOrderDB2_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (LiveControlOrderDB2_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LiveControlOrderDB2_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                LiveControlOrderDB2_Impl.this.mDatabase = db;
                LiveControlOrderDB2_Impl.this.internalInitInvalidationTracker(db);
                if (LiveControlOrderDB2_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LiveControlOrderDB2_Impl.this.mCallbacks) {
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
        }, "ae7b883582279ca7baadf0e914a07348", "ae7b883582279ca7baadf0e914a07348");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "live_control_order2.db");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `live_control_order2.db`");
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
    public LiveControlOrderDao orderDao() {
        if (dOrderDao == null) {
            synchronized (this) {
                if (dOrderDao == null) {
                    dOrderDao = new LiveControlOrderDaoImpl(this);
                }
            }
        }
        return dOrderDao;
    }
}
