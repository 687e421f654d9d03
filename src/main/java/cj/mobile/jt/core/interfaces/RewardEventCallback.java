package cj.mobile.jt.core.interfaces;

import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.TrackedBiddingAd;

/** Load and play events of a reward video; a failed load is "no ad". */
public abstract class RewardEventCallback implements AdListener {
    public abstract void onAdLoaded(TrackedBiddingAd adData);

    public abstract void onNoAd(AdError error);

    public abstract void onVideoAdComplete();

    public abstract void onVideoRewarded();

    @Override
    public void onError(AdError error) {
        onNoAd(error);
    }
}
