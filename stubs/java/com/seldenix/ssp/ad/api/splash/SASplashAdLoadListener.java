// Stand-in for the Seldenix SSP ad SDK's splash load listener (ad SDK, not served).
package com.seldenix.ssp.ad.api.splash;

public interface SASplashAdLoadListener {
    void onSplashAdLoad(SASplashAd ad);

    void onError(int code, String message);

    void onTimeOut();

    void onResourceLoad();
}
