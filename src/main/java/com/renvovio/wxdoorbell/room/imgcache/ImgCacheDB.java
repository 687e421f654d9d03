package com.renvovio.wxdoorbell.room.imgcache;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import imagecache.ImageCacheDao;
import imagecache.ImageCacheEntity;

/**
 * Old plain Room database (file "dingding_img_cache.db"), read by RoomDataMigration only.
 */
@Database(entities = {ImageCacheEntity.class}, version = 1, exportSchema = false)
public abstract class ImgCacheDB extends RoomDatabase {
    public abstract ImageCacheDao getImgCacheDao();

    private static volatile ImgCacheDB instance;

    public static ImgCacheDB getInstance() {
        if (instance == null) {
            synchronized (ImgCacheDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), ImgCacheDB.class, "dingding_img_cache.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
