/*
 * Reward callback. It marks the holder as completed and clears rewardListener on the slot config.
 * If the holder's listener is a RewardEventCallback, it reports completion and the reward, then
 * sends event 12.
 */
package cj.mobile.jt.core.reward.api;

import cj.mobile.jt.common.utils.NetworkEventReporter;
import cj.mobile.jt.core.interfaces.AdListener;
import cj.mobile.jt.core.interfaces.RewardEventCallback;
import cj.mobile.jt.core.modle.CloseListener;

public final class RewardCompleteListener implements CloseListener {
    public final RewardContainerHolder holder;

    public RewardCompleteListener(RewardContainerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClose(int rewardType) {
        // clicked is set before the listener type check. RewardSkipListener therefore sees the
        // reward as granted even when no callback is notified.
        this.holder.clicked = true;
        this.holder.videoHolder.adTypeInfo.rewardListener = null;
        AdListener listener = this.holder.listener;
        if (!(listener instanceof RewardEventCallback)) {
            return;
        }

        RewardEventCallback callback = (RewardEventCallback) listener;
        // rewardType 2 also reports onVideoAdComplete before onVideoRewarded. Any other value
        // reports only the reward.
        if (rewardType == 2) {
            callback.onVideoAdComplete();
        }
        callback.onVideoRewarded();
        NetworkEventReporter.sendEventIfOnline(this.holder.data.adId, 12);
    }
}
