// Stand-in for the AnyThink OAID module's callback (ad SDK, not served).
package com.anythink.odopt.oaid;

public interface OaidCallback {
    void onSuccess(String oaid, boolean limitAdTracking);

    void onFail(String errorMsg);
}
