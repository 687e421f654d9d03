/*
 * Holds one screen-control order record that Room stores in the table named live_control_order.db
 * and Gson reads and writes under the same field names. The four fields userId, screenType,
 * shareDevice and deviceType together form the composite primary key that identifies a row, while
 * order is a list of integers that OrderConverters stores as one JSON text column.
 */
package liveorder;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 画面控制命令bean
 **/
@Deprecated(since="不要用room+sqlite，用room+sqlcipher")
@Entity(tableName="live_control_order.db", primaryKeys = {"userId","screenType","shareDevice","deviceType"})
@TypeConverters(OrderConverters.class)
public class LiveControlOrder {
    @SerializedName("userId")
    @NonNull
    @ColumnInfo(name = "userId")
    private long userId;
    @SerializedName("screenType")
    @NonNull
    @ColumnInfo(name = "screenType")
    private int screenType;
    @SerializedName("shareDevice")
    @NonNull
    @ColumnInfo(name = "shareDevice")
    private int shareDevice;
    // The only key field that can be null as a Java value; the DAO binds a null deviceType as SQL
    // NULL.
    @SerializedName("deviceType")
    @NonNull
    @ColumnInfo(name = "deviceType")
    private String deviceType;
    // Kept in the database as JSON text, for example [3,1,2], through the converter set on the
    // class.
    @SerializedName("order")
    @ColumnInfo(name = "order")
    private List<Integer> order;

    public String getDeviceType() {
        return deviceType;
    }

    public List<Integer> getOrder() {
        return order;
    }

    public int getScreenType() {
        return screenType;
    }

    public int getShareDevice() {
        return shareDevice;
    }

    public long getUserId() {
        return userId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    // Stores the caller's list reference as given; later changes to that list show through
    // getOrder.
    public void setOrder(List<Integer> order) {
        this.order = order;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public void setShareDevice(int shareDevice) {
        this.shareDevice = shareDevice;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
