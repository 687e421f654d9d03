// Stand-in for the AnyThink (TopOn) ad SDK's load listener that also takes ad data (ad SDK, not served).
package com.anythink.core.api;

public interface ATCustomLoadListenerExt extends ATCustomLoadListener {
    void onAdDataLoadedWithAds(BaseAd... ads);
}
