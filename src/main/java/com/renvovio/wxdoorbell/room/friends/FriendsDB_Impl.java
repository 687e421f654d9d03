package com.renvovio.wxdoorbell.room.friends;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.friends.FriendsDao;
import app.friends.FriendsDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the shape Room 2.4 generates (no annotation processor runs); the schema is
 * checked only by its identity hash.
 */
public final class FriendsDB_Impl extends FriendsDB {
    private volatile FriendsDao dFriendsDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `dingding_friend_list.db` (`serverId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `friendId` INTEGER NOT NULL, `nickName` TEXT, `account` TEXT, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `phone` TEXT, `mail` TEXT, `avatar` TEXT, `od` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `userId`, `type`, `friendId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c75d6d30911dd229ef830022f03953a4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `dingding_friend_list.db`");
                if (FriendsDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : FriendsDB_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (FriendsDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : FriendsDB_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                FriendsDB_Impl.this.mDatabase = db;
                FriendsDB_Impl.this.internalInitInvalidationTracker(db);
                if (FriendsDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : FriendsDB_Impl.this.mCallbacks) {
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
        }, "c75d6d30911dd229ef830022f03953a4", "c75d6d30911dd229ef830022f03953a4");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "dingding_friend_list.db");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `dingding_friend_list.db`");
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
    public FriendsDao friendsDao() {
        if (dFriendsDao == null) {
            synchronized (this) {
                if (dFriendsDao == null) {
                    dFriendsDao = new FriendsDaoImpl(this);
                }
            }
        }
        return dFriendsDao;
    }
}
