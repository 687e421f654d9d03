package com.renvovio.wxdoorbell.sqlcipher.imgcache;

import androidx.room.RoomDatabase;

import com.renvovio.wxdoorbell.sqlcipher.RoomRows;

import app.imagecache.ImageCacheEntry;

import java.util.List;

public final class ImgCacheDaoImpl implements ImgCacheDao {
    private final RoomDatabase db;

    public ImgCacheDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void insertAll(List<ImageCacheEntry> list) {
        RoomRows.insert(db, "dingding_img_cache2.db", list);
    }

    @Override
    public List<ImageCacheEntry> getImgList() {
        return RoomRows.list(db, ImageCacheEntry.class, "SELECT * FROM `dingding_img_cache2.db`");
    }

    @Override
    public void deleteAll() {
        RoomRows.exec(db, "DELETE FROM `dingding_img_cache2.db`");
    }

    @Override
    public int getCount() {
        return RoomRows.first(db, Integer.class, "SELECT COUNT(*) FROM `dingding_img_cache2.db`");
    }

    @Override
    public ImageCacheEntry getLatestEntry() {
        return RoomRows.first(db, ImageCacheEntry.class, "SELECT * FROM `dingding_img_cache2.db` ORDER BY imgTimeStamp DESC LIMIT 1");
    }

    @Override
    public long getTotalSize() {
        Long total = RoomRows.first(db, Long.class, "SELECT SUM(imgSize) FROM `dingding_img_cache2.db`");
        return total == null ? 0 : total;
    }
}
