/*
 * Callbacks a reward video caller implements: the load outcome (onAdLoaded or onNoAd), video
 * progress and reward events, and the display events it shares with AdEventListener.
 */
package cj.mobile.jt.core.reward;

import cj.mobile.jt.core.interfaces.AdEventListener;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.IJuTuiBiddingAdData;

public interface JuTuiRewardVideoAdListener extends AdEventListener {
    void onAdLoaded(IJuTuiBiddingAdData adData);

    void onNoAd(AdError adError);

    void onVideoCached();

    void onVideoAdComplete();

    void onVideoSkipped();

    void onVideoRewarded();

    @Override
    void onAdPresent();

    @Override
    void onAdDismissed();

    @Override
    void onAdClicked();

    @Override
    void onShowError(AdError adError);
}
