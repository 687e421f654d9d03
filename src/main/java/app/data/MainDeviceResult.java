/*
 * Main device list plus a gms number.
 */
package app.data;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;

import java.util.List;

public class MainDeviceResult {
    // 主机列表，支持多个
    @SerializedName("data")
    private List<MainDeviceInfo> data;
    @SerializedName("gms")
    private int gms;

    /**
     * Returns the first entry. data must be non-null and non-empty, because get(0) is called
     * without a check.
     */
    public MainDeviceInfo getFirstDevice() {
        return data.get(0);
    }

    public int getGms() {
        return gms;
    }
}
