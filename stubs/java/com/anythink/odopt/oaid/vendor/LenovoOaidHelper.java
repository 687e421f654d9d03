// Stand-in for the AnyThink OAID module's Lenovo helper (ad SDK, not served). The vendor's OAID service
// is not on this device, so every request fails.
package com.anythink.odopt.oaid.vendor;

import android.content.Context;

import com.anythink.odopt.oaid.OaidCallback;

public class LenovoOaidHelper {
    public LenovoOaidHelper(Context context) {
    }

    public void requestOaid(OaidCallback callback) {
        callback.onFail("Lenovo OAID service not available");
    }
}
