/*
 * Close callback for a shown reward ad. It reports event code 1 for the ad id when online, then
 * finishes the activity stored on the video holder, if there is one.
 */
package cj.mobile.jt.core.reward.api;

import android.app.Activity;

import cj.mobile.jt.common.utils.NetworkEventReporter;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.CloseCallback;

public final class RewardCloseListener implements CloseCallback {
    public final RewardContainerHolder holder;
    public final AdRecord adData;

    public RewardCloseListener(RewardContainerHolder holder, AdRecord adData) {
        this.holder = holder;
        this.adData = adData;
    }

    @Override
    public final void onClose() {
        // The event is sent first, so it goes out even when no activity is held.
        NetworkEventReporter.sendEventIfOnline(this.adData.adId, 1);
        Activity activity = this.holder.videoHolder.activity;
        if (activity != null) {
            activity.finish();
        }
    }
}
