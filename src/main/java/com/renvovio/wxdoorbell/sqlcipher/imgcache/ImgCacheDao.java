package com.renvovio.wxdoorbell.sqlcipher.imgcache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.imagecache.ImageCacheEntry;

import java.util.List;

@Dao
public interface ImgCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ImageCacheEntry> list);

    @Query("SELECT * FROM `dingding_img_cache2.db`")
    List<ImageCacheEntry> getImgList();

    @Query("DELETE FROM `dingding_img_cache2.db`")
    void deleteAll();

    @Query("SELECT COUNT(*) FROM `dingding_img_cache2.db`")
    int getCount();

    @Query("SELECT * FROM `dingding_img_cache2.db` ORDER BY imgTimeStamp DESC LIMIT 1")
    ImageCacheEntry getLatestEntry();

    @Query("SELECT SUM(imgSize) FROM `dingding_img_cache2.db`")
    long getTotalSize();
}
