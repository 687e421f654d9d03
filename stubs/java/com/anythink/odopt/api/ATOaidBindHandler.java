// Stand-in for the AnyThink OAID module's bind fallback (ad SDK, not served). No OAID service can be
// bound here, so the request fails.
package com.anythink.odopt.api;

import android.content.Context;

import com.anythink.odopt.oaid.OaidCallback;

public class ATOaidBindHandler {
    public static void handleInitOaidBind(Context context, OaidCallback callback) {
        if (callback != null) callback.onFail("no OAID service to bind");
    }
}
