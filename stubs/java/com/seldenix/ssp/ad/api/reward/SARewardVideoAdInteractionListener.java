// Stand-in for the Seldenix SSP ad SDK's rewarded video listener (ad SDK, not served).
package com.seldenix.ssp.ad.api.reward;

import com.seldenix.ssp.ad.bean.RewardInfo;

public interface SARewardVideoAdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onRewardVerify(RewardInfo rewardInfo);

    void onVideoComplete();

    void onVideoError();
}
