// Stand-in for the Seldenix SSP ad SDK's express feed ad (ad SDK, not served).
package com.seldenix.ssp.ad.api.expressfeed;

import com.seldenix.ssp.ad.api.BaseAllianceAd;

public abstract class SAExpressFeedAd extends BaseAllianceAd {
    public abstract void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener);

    public abstract void render();
}
