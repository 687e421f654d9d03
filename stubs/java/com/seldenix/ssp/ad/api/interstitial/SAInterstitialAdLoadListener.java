// Stand-in for the Seldenix SSP ad SDK's interstitial load listener (ad SDK, not served).
package com.seldenix.ssp.ad.api.interstitial;

public interface SAInterstitialAdLoadListener {
    void onError(int code, String message);

    void onInterstitialAdLoad(SAInterstitialAd ad);

    void onResourceLoad();
}
