// Stand-in for the Seldenix SSP ad SDK's splash ad (ad SDK, not served).
package com.seldenix.ssp.ad.api.splash;

import com.seldenix.ssp.ad.api.BaseAllianceAd;

public abstract class SASplashAd extends BaseAllianceAd {
    public abstract void setSplashAdInteractionListener(SASplashAdInteractionListener listener);
}
