package app.imagecache;

import androidx.room.Entity;

/**
 * One cached event picture of an account: its URL, its size on disk and the event's time stamp.
 */
@Entity(tableName = "dingding_img_cache2.db", primaryKeys = {"serverId", "userId", "imgUrl"})
public class ImageCacheEntry {
    private int serverId;
    private long userId;
    private String imgUrl;
    private long imgSize;
    private long imgTimeStamp;

    public ImageCacheEntry() {
    }

    public ImageCacheEntry(int serverId, long userId, String imgUrl, long imgTimeStamp) {
        this.serverId = serverId;
        this.userId = userId;
        this.imgUrl = imgUrl;
        this.imgTimeStamp = imgTimeStamp;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setImgSize(long imgSize) {
        this.imgSize = imgSize;
    }
}
