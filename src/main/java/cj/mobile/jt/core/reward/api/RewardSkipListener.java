/*
 * Skip handler. It sends event code 2 for the ad. If RewardCompleteListener has already set
 * clicked, it also finishes the holder's activity when one is held. It returns clicked, so it
 * answers true only after the reward was granted.
 */
package cj.mobile.jt.core.reward.api;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.NetworkEventReporter;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdShowable;

public final class RewardSkipListener implements AdShowable {
    public final RewardContainerHolder holder;
    public final AdRecord adData;

    public RewardSkipListener(RewardContainerHolder holder, AdRecord adData) {
        this.holder = holder;
        this.adData = adData;
    }

    @Override
    public final boolean tryShow() {
        Logger.info("onSkip hadComplete " + holder.clicked);
        NetworkEventReporter.sendEventIfOnline(this.adData.adId, 2);
        if (this.holder.clicked && this.holder.videoHolder.activity != null) {
            Logger.info("finish reward ");
            this.holder.videoHolder.activity.finish();
        }
        return this.holder.clicked;
    }
}
