package app.bellezo.legacy;

import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * The old plain-Room BLE key row; RoomDataMigration copies its fields by name into app.bellezo.BelleZo.
 */
@Entity(tableName = "dingding_bellezo.db", primaryKeys = {"uuid"})
public class LegacyBelleZo {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("key")
    private String key;
}
