// Stand-in for the Seldenix SSP ad SDK's rewarded video ad (ad SDK, not served).
package com.seldenix.ssp.ad.api.reward;

import com.seldenix.ssp.ad.api.BaseAllianceAd;

public abstract class SARewardVideoAd extends BaseAllianceAd {
    public abstract void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener);
}
