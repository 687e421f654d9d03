// Stand-in for the Seldenix SSP ad SDK's splash listener (ad SDK, not served).
package com.seldenix.ssp.ad.api.splash;

public interface SASplashAdInteractionListener {
    void onAdShow();

    void onAdSkip();

    void onAdClick();

    void onAdTimeOver();
}
