/*
 * Device list response split into owned, shared and key lists; fillAll merges them into one
 * BaseDevice list for callers.
 */
package app.data;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.model.ShareDeviceVo;

import java.util.List;

public class DeviceListData {
    @SerializedName("mainList")
    private List<MainDeviceInfo> mainList;
    @SerializedName("shareList")
    private List<ShareDeviceVo> shareList;
    @SerializedName("keyList")
    private List<ElectronicKeyVo> keyList;

    /**
     * Replaces the contents of all in place: main devices first, then shared devices, then keys,
     * skipping any null list. A null argument changes nothing. Owned devices end up at indexes 0
     * to getMainCount()-1.
     */
    public void fillAll(List<BaseDevice> all) {
        if (all != null) {
            all.clear();

            // 主机
            if (mainList != null) {
                all.addAll(mainList);
            }

            if (shareList != null) {
                all.addAll(shareList);
            }

            if (keyList != null) {
                all.addAll(keyList);
            }
        }
    }

    public int getMainCount() {
        if (mainList == null) {
            return 0;
        }
        return mainList.size();
    }
}
