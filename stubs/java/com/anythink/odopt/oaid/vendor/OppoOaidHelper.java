// Stand-in for the AnyThink OAID module's Oppo helper (ad SDK, not served). The vendor's OAID service
// is not on this device, so every request fails.
package com.anythink.odopt.oaid.vendor;

import android.content.Context;

import com.anythink.odopt.oaid.OaidCallback;

public class OppoOaidHelper {
    public OppoOaidHelper(Context context) {
    }

    public boolean requestOaid(OaidCallback callback) {
        callback.onFail("Oppo OAID service not available");
        return false;
    }
}
