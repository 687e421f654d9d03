// Stand-in for the AnyThink OAID module's Coolsea helper (ad SDK, not served). The vendor's OAID service
// is not on this device, so every request fails.
package com.anythink.odopt.oaid.vendor;

import android.content.Context;

import com.anythink.odopt.oaid.OaidCallback;

public class CoolseaOaidHelper {
    public CoolseaOaidHelper(Context context) {
    }

    public void requestOaid(OaidCallback callback) {
        callback.onFail("Coolsea OAID service not available");
    }
}
