package com.renvovio.wxdoorbell.sqlcipher.message_date;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dates.MessageDateDao;
import dates.MessageDateDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the shape Room 2.4 generates (no annotation processor runs); the schema is
 * checked only by its identity hash.
 */
public final class MessageDateDB_Impl extends MessageDateDB {
    private volatile MessageDateDao dMessageDateDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `dingding_message_date_list2.db` (`time` TEXT NOT NULL, `total` INTEGER NOT NULL, `isnew_total` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `server_id` INTEGER NOT NULL, `last_event_id` INTEGER NOT NULL, `first_event_id` INTEGER NOT NULL, `time_zone` INTEGER NOT NULL, PRIMARY KEY(`server_id`, `user_id`, `time`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cd2cbd8a943380491792ba25112eabf')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `dingding_message_date_list2.db`");
                if (MessageDateDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MessageDateDB_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (MessageDateDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MessageDateDB_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                MessageDateDB_Impl.this.mDatabase = db;
                MessageDateDB_Impl.this.internalInitInvalidationTracker(db);
                if (MessageDateDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MessageDateDB_Impl.this.mCallbacks) {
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
        }, "1cd2cbd8a943380491792ba25112eabf", "1cd2cbd8a943380491792ba25112eabf");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "dingding_message_date_list2.db");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `dingding_message_date_list2.db`");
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
    public MessageDateDao messageDateDao() {
        if (dMessageDateDao == null) {
            synchronized (this) {
                if (dMessageDateDao == null) {
                    dMessageDateDao = new MessageDateDaoImpl(this);
                }
            }
        }
        return dMessageDateDao;
    }
}
