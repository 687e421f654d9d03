/*
 * Room entity and Gson model for one cached image row. A row is identified by serverId, userId and
 * imgUrl together, and both the column and JSON names match the field names. Plain getters and
 * setters expose the five fields, and the DAO binds and reads them in that same column order.
 */
package imagecache;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Entity(tableName = "dingding_img_cache.db", primaryKeys = {"serverId", "userId", "imgUrl"})
public class ImageCacheEntity {

    @SerializedName("serverId")
    @ColumnInfo(name = "serverId")
    @NonNull
    private int serverId;

    @SerializedName("userId")
    @ColumnInfo(name = "userId")
    private long userId;

    // Part of the composite primary key and marked non-null, while the setter accepts only a
    // non-null value.
    @SerializedName("imgUrl")
    @ColumnInfo(name = "imgUrl")
    @NonNull
    private String imgUrl;

    @SerializedName("imgSize")
    @ColumnInfo(name = "imgSize")
    private long imgSize;

    @SerializedName("imgTimeStamp")
    @ColumnInfo(name = "imgTimeStamp")
    private long imgTimeStamp;

    public long getImgSize() {
        return imgSize;
    }

    public long getImgTimeStamp() {
        return imgTimeStamp;
    }

    @NonNull
    public String getImgUrl() {
        return imgUrl;
    }

    public int getServerId() {
        return serverId;
    }

    public long getUserId() {
        return userId;
    }

    public void setImgSize(long imgSize) {
        this.imgSize = imgSize;
    }

    public void setImgTimeStamp(long imgTimeStamp) {
        this.imgTimeStamp = imgTimeStamp;
    }

    public void setImgUrl(@NonNull String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
