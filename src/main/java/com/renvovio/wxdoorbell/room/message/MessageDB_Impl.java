package com.renvovio.wxdoorbell.room.message;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.message.db.MessageDao;
import app.message.db.MessageDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the shape Room 2.4 generates (no annotation processor runs); the schema is
 * checked only by its identity hash.
 */
public final class MessageDB_Impl extends MessageDB {
    private volatile MessageDao dMessageDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `dingding_message_list.db` (`id` INTEGER NOT NULL, `uid` TEXT, `event_guid` TEXT, `time` TEXT, `type` TEXT, `img` TEXT, `video_status` INTEGER NOT NULL, `endtime` INTEGER NOT NULL, `starttime` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `info` TEXT, `time_stamp` INTEGER NOT NULL, `name` TEXT, `event_user_id` TEXT, `member_type` INTEGER NOT NULL, `remarks` TEXT, `video_size` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `server_id` INTEGER NOT NULL, `db_data_mark` INTEGER NOT NULL, `m_oss_url` TEXT, PRIMARY KEY(`server_id`, `user_id`, `id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51d7e077cf1dfeaef6eb80e0cdf4ba5f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `dingding_message_list.db`");
                if (MessageDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MessageDB_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (MessageDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MessageDB_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                MessageDB_Impl.this.mDatabase = db;
                MessageDB_Impl.this.internalInitInvalidationTracker(db);
                if (MessageDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MessageDB_Impl.this.mCallbacks) {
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
        }, "51d7e077cf1dfeaef6eb80e0cdf4ba5f", "51d7e077cf1dfeaef6eb80e0cdf4ba5f");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "dingding_message_list.db");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `dingding_message_list.db`");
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
    public MessageDao messageDao() {
        if (dMessageDao == null) {
            synchronized (this) {
                if (dMessageDao == null) {
                    dMessageDao = new MessageDaoImpl(this);
                }
            }
        }
        return dMessageDao;
    }
}
