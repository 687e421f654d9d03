// Stand-in for the Seldenix SSP ad SDK's interstitial listener (ad SDK, not served).
package com.seldenix.ssp.ad.api.interstitial;

public interface SAInterstitialAdInteractionListener {
    void onAdShow();

    void onAdError(int code, String message);

    void onAdClick();

    void onAdDismiss();

    void onSkippedVideo();
}
