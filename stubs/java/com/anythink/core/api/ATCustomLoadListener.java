// Stand-in for the AnyThink (TopOn) ad SDK's custom adapter load listener (ad SDK, not served).
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... ads);

    void onAdLoadError(String errorCode, String errorMsg);
}
