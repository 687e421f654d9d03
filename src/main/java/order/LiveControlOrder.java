package order;

import androidx.room.Entity;

import java.util.List;

/**
 * The order of the live-view control buttons saved for a screen type, own or shared device, and
 * device type (SQLCipher store; the fields match liveorder.LiveControlOrder).
 */
@Entity(tableName = "live_control_order2.db", primaryKeys = {"userId", "screenType", "shareDevice", "deviceType"})
public class LiveControlOrder {
    private long userId;
    private int screenType;
    private int shareDevice;
    private String deviceType;
    private List<Integer> order;

    public LiveControlOrder() {
    }

    public LiveControlOrder(int screenType, int shareDevice, String deviceType, List<Integer> order) {
        this.screenType = screenType;
        this.shareDevice = shareDevice;
        this.deviceType = deviceType;
        this.order = order;
    }

    public List<Integer> getOrder() {
        return order;
    }
}
