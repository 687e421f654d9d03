package com.renvovio.wxdoorbell.sqlcipher.imgcache;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.App;

import app.imagecache.ImageCacheEntry;
import app.security.DatabaseKeyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLCipher database (file "dingding_img_cache2.db"); its open helper comes from DatabaseKeyManager.
 */
@Database(entities = {ImageCacheEntry.class}, version = 1, exportSchema = false)
public abstract class ImgCacheDB2 extends RoomDatabase {
    public abstract ImgCacheDao imgCacheDao();

    private static volatile ImgCacheDB2 instance;

    public static ImgCacheDB2 getInstance() {
        if (instance == null) {
            synchronized (ImgCacheDB2.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getInstance().getApplicationContext(), ImgCacheDB2.class, "dingding_img_cache2.db")
                            .openHelperFactory(new DatabaseKeyManager(App.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE)).createSupportFactory())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public static ImgCacheDao getImgCacheDao() {
        return getInstance().imgCacheDao();
    }

    public List<String> getImgList() {
        List<String> urls = new ArrayList<>();
        for (ImageCacheEntry entry : imgCacheDao().getImgList()) {
            urls.add(entry.getImgUrl());
        }
        return urls;
    }

    public void insertAll(List<ImageCacheEntry> list) {
        imgCacheDao().insertAll(list);
    }

    public void deleteAll() {
        imgCacheDao().deleteAll();
    }

    public int getCount() {
        return imgCacheDao().getCount();
    }

    public ImageCacheEntry getLatestEntry() {
        return imgCacheDao().getLatestEntry();
    }

    public long getTotalSize() {
        return imgCacheDao().getTotalSize();
    }

    public static synchronized void closeInstance() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
