// Stand-in for the Seldenix SSP ad SDK's rewarded video load listener (ad SDK, not served).
package com.seldenix.ssp.ad.api.reward;

public interface SARewardVideoAdLoadListener {
    void onError(int code, String message);

    void onResourceLoad();

    void onRewardVideoAdLoad(SARewardVideoAd ad);
}
