package app.liveorder.sqlcipher;

import java.util.List;

/**
 * Order of the live-view control buttons one user chose, per screen type, own or shared device,
 * and device type (the row of LiveControlOrderDB2).
 */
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getScreenType() {
        return screenType;
    }

    public int getShareDevice() {
        return shareDevice;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public List<Integer> getOrder() {
        return order;
    }
}
