// Stand-in for the Seldenix SSP ad SDK's loaded ad base (ad SDK, not served).
package com.seldenix.ssp.ad.api;

public abstract class BaseAllianceAd {
    public abstract String getECPM();

    public abstract void destroy();
}
