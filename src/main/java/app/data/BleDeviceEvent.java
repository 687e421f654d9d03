/*
 * Groups event records under one device uuid. Gson writes infoList under the key "lockInfo". The
 * uuid-only constructor leaves the list null until setInfoList is called.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BleDeviceEvent {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("lockInfo")
    private List<BleDeviceEventInfo> infoList;

    public BleDeviceEvent(String uuid) {
        this.uuid = uuid;
    }

    public void setInfoList(List<BleDeviceEventInfo> infoList) {
        this.infoList = infoList;
    }

    /**
     * Prints the uuid and the events, with each event formatted by BleDeviceEventInfo.toString.
     */
    @Override
    public String toString() {
        return "BleDeviceEvent{" +
                "uuid='" + uuid + '\'' +
                ", bleDeviceEventInfoList=" + infoList +
                '}';
    }

    public BleDeviceEvent(String uuid, List<BleDeviceEventInfo> infoList) {
        this.uuid = uuid;
        this.infoList = infoList;
    }
}
