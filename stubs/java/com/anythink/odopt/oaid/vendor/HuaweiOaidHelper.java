// Stand-in for the AnyThink OAID module's Huawei helper (ad SDK, not served). The vendor's OAID service
// is not on this device, so every request fails.
package com.anythink.odopt.oaid.vendor;

import android.content.Context;

import com.anythink.odopt.oaid.OaidCallback;

public class HuaweiOaidHelper {
    public HuaweiOaidHelper(Context context) {
    }

    public void requestOaid(OaidCallback callback) {
        callback.onFail("Huawei OAID service not available");
    }
}
