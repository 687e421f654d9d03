// Stand-in for the AnyThink (TopOn) ad SDK's network init callback (ad SDK, not served).
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
