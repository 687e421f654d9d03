// Stand-in for the AnyThink OAID module's Coolpad helper (ad SDK, not served). The vendor's OAID service
// is not on this device, so every request fails.
package com.anythink.odopt.oaid.vendor;

import android.content.Context;

import com.anythink.odopt.oaid.OaidCallback;

public class CoolpadOaidHelper {
    public CoolpadOaidHelper(Context context) {
    }

    public void requestOaid(OaidCallback callback) {
        callback.onFail("Coolpad OAID service not available");
    }
}
