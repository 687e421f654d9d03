// Stand-in for the AnyThink OAID module's OppoLegacy helper (ad SDK, not served). The vendor's OAID service
// is not on this device, so every request fails.
package com.anythink.odopt.oaid.vendor;

import android.content.Context;

import com.anythink.odopt.oaid.OaidCallback;

public class OppoLegacyOaidHelper {
    public OppoLegacyOaidHelper(Context context) {
    }

    public void requestOaid(OaidCallback callback) {
        callback.onFail("OppoLegacy OAID service not available");
    }
}
