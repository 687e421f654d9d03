/*
 * Response carrying an introduction text and a device code string, which getDeviceType maps to a
 * category.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class DeviceTypeResult extends NetResult {

    @SerializedName("introduction")
    private String introduction;
    @SerializedName("device")
    private String device;

    /**
     * Maps the code to "lock", "camera" or "catEye"; for example, "7" gives "camera" and "1" gives
     * "catEye". A null code and any code not listed fall back to "lock".
     */
    public String getDeviceType() {
        if (device == null || device.equals("2") || device.equals("16") || device.equals("9") || device.equals("5") || device.equals("13")) {
            return "lock";
        } else if (device.equals("7") || device.equals("4") || device.equals("3")) {
            return "camera";
        } else if (device.equals("6") || device.equals("1")) {
            return "catEye";
        } else {
            return "lock";
        }
    }

    public String getIntroduction() {
        return introduction;
    }


}
