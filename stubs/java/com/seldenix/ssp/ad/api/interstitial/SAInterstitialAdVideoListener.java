// Stand-in for the Seldenix SSP ad SDK's interstitial video listener (ad SDK, not served).
package com.seldenix.ssp.ad.api.interstitial;

public interface SAInterstitialAdVideoListener {
    void onVideoStartPlay();

    void onVideoPause();

    void onVideoComplete();

    void onVideoLoad();

    void onVideoError(int code, String message);
}
