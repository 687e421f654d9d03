// Stand-in for the AnyThink OAID module's Freeme helper (ad SDK, not served). The vendor's OAID service
// is not on this device, so every request fails.
package com.anythink.odopt.oaid.vendor;

import android.content.Context;

import com.anythink.odopt.oaid.OaidCallback;

public class FreemeOaidHelper {
    public FreemeOaidHelper(Context context) {
    }

    public void requestOaid(OaidCallback callback) {
        callback.onFail("Freeme OAID service not available");
    }
}
