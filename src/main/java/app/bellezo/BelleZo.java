/*
 * Room entity and Gson model for one row of the table literally named dingding_bellezo2.db,
 * holding a uuid primary key and a key string that the DAO in this package reads and writes.
 */
package app.bellezo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "dingding_bellezo2.db", primaryKeys = {"uuid"})
public class BelleZo {

    @SerializedName("uuid")
    @NonNull
    @ColumnInfo(name = "uuid")
    private String uuid;

    @SerializedName("key")
    @NonNull
    @ColumnInfo(name = "key")
    private String key;

    public String getKey() {
        return key;
    }

    public String getUuid() {
        return uuid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "BelleZo2{" +
                "uuid='" + uuid + '\'' +
                ", key='" + key + '\'' +
                '}';
    }

    // Room builds rows through the no-argument constructor and the setters, because this
    // constructor is marked @Ignore.
    @Ignore
    public BelleZo(@NonNull String uuid,@NonNull String key) {
        this.uuid = uuid;
        this.key = key;
    }

    public BelleZo() {
    }
}
