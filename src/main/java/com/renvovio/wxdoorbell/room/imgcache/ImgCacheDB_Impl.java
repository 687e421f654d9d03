package com.renvovio.wxdoorbell.room.imgcache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import imagecache.ImageCacheDao;
import imagecache.ImageCacheDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the shape Room 2.4 generates (no annotation processor runs); the schema is
 * checked only by its identity hash.
 */
public final class ImgCacheDB_Impl extends ImgCacheDB {
    private volatile ImageCacheDao dGetImgCacheDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `dingding_img_cache.db` (`serverId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `imgUrl` TEXT NOT NULL, `imgSize` INTEGER NOT NULL, `imgTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `userId`, `imgUrl`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '676887b96963d07bf1f5715b93b4a93d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `dingding_img_cache.db`");
                if (ImgCacheDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : ImgCacheDB_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (ImgCacheDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : ImgCacheDB_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                ImgCacheDB_Impl.this.mDatabase = db;
                ImgCacheDB_Impl.this.internalInitInvalidationTracker(db);
                if (ImgCacheDB_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : ImgCacheDB_Impl.this.mCallbacks) {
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
        }, "676887b96963d07bf1f5715b93b4a93d", "676887b96963d07bf1f5715b93b4a93d");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "dingding_img_cache.db");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `dingding_img_cache.db`");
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
    public ImageCacheDao getImgCacheDao() {
        if (dGetImgCacheDao == null) {
            synchronized (this) {
                if (dGetImgCacheDao == null) {
                    dGetImgCacheDao = new ImageCacheDaoImpl(this);
                }
            }
        }
        return dGetImgCacheDao;
    }
}
