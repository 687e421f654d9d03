/*
 * Builds and owns the RewardAdView for one ad record. Construction installs the skip, close and
 * reward listeners on the video holder's slot config, creates the view, and attaches a
 * TouchTracker to the view's root. render is empty, so this class never places the view into a
 * container. destroy releases the view's resources and removes it from its parent.
 */
package cj.mobile.jt.core.reward.api;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.JuTuiAdSdk;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.controller.TouchTracker;
import cj.mobile.jt.core.interfaces.AdListener;
import cj.mobile.jt.core.interfaces.AdViewHolder;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdSlotConfig;
import cj.mobile.jt.core.ui.widget.AdViewContract;
import cj.mobile.jt.core.ui.widget.RewardAdView;

public final class RewardContainerHolder extends AdViewHolder {
    public final RewardVideoHolder videoHolder;

    public RewardContainerHolder(RewardVideoHolder videoHolder, AdRecord data, AdListener listener,
                          JuTuiAdSlot slot) {
        super(data, listener, slot);
        this.videoHolder = videoHolder;
        // With null data no view is built. RewardVideoHolder.showVideo checks adView and reports
        // TEMPLATE_UNKNOWN when it is null.
        if (data == null) {
            Logger.warn("Ad data is null in RewardContainerHolder");
        } else {
            widget = createAdView(data);
            if (widget != null) {
                adView = widget.getAdView();
                // The tracker watches the root view and reports touches through the inherited
                // trackEvent.
                this.controller = new TouchTracker(widget.getRoot(), trackEvent);
            } else {
                Logger.error("Failed to create ad layout");
            }
        }
    }

    @Override
    public final void render(ViewGroup container) {

    }

    public final RewardAdView createAdView(AdRecord data) {
        if (data == null) {
            return null;
        }
        // The listeners are installed before the view is built, because the view receives this
        // same adTypeInfo object. If the config is null, the view is given null.
        AdSlotConfig adSlotConfig = this.videoHolder.adTypeInfo;
        if (adSlotConfig != null) {
            adSlotConfig.showable = new RewardSkipListener(this, data);
            adSlotConfig.closeListener = new RewardCloseListener(this, data);
            adSlotConfig.rewardListener = new RewardCompleteListener(this);
        }
        return new RewardAdView(JuTuiAdSdk.getAppContext(), data, slot, this.videoHolder.adTypeInfo);
    }

    @Override
    public final void destroy() {
        // Errors during release or removal are logged and swallowed, so RewardVideoHolder.destroy
        // still finishes.
        try {
            AdViewContract current = this.widget;
            if (current instanceof RewardAdView) {
                RewardAdView rewardAdView = (RewardAdView) current;
                rewardAdView.releaseResources();
                View view = this.widget.getRoot();
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
            }
        } catch (Exception ignored) {
            Logger.error("Error removing ad view");
        }
    }
}
