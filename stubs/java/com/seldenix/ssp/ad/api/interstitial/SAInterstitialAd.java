// Stand-in for the Seldenix SSP ad SDK's interstitial ad (ad SDK, not served).
package com.seldenix.ssp.ad.api.interstitial;

import com.seldenix.ssp.ad.api.BaseAllianceAd;

public abstract class SAInterstitialAd extends BaseAllianceAd {
    public abstract void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener);

    public abstract void setInterstitialAdVideoListener(SAInterstitialAdVideoListener listener);
}
