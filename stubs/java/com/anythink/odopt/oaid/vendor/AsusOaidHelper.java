// Stand-in for the AnyThink OAID module's Asus helper (ad SDK, not served). The vendor's OAID service
// is not on this device, so every request fails.
package com.anythink.odopt.oaid.vendor;

import android.content.Context;

import com.anythink.odopt.oaid.OaidCallback;

public class AsusOaidHelper {
    public AsusOaidHelper(Context context) {
    }

    public void requestOaid(OaidCallback callback) {
        callback.onFail("Asus OAID service not available");
    }
}
