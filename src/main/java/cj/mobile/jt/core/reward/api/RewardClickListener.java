/*
 * Click handler for a reward ad's views. It either closes the reward overlay or passes the click
 * to the video holder's handleClick. A click on the reward view while the widget's stage is not 2
 * hides the container, resumes the countdown and stops there. A click on the biuBiu view, or on
 * the reward view at stage 2, sets flagSet and hides the container, then forwards the click. Any
 * other click, or a widget that is not a RewardAdView, forwards directly.
 */
package cj.mobile.jt.core.reward.api;

import android.view.View;

import cj.mobile.jt.core.ui.widget.AdViewContract;
import cj.mobile.jt.core.ui.widget.CountdownView2;
import cj.mobile.jt.core.ui.widget.RewardAdView;

public final class RewardClickListener implements View.OnClickListener {
    public final RewardContainerHolder holder;

    public RewardClickListener(RewardContainerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AdViewContract widget = this.holder.widget;
        if (widget instanceof RewardAdView) {
            RewardAdView adView = (RewardAdView) widget;
            View biuBiuView = adView.getBiuBiuView();
            View rewardView = adView.getRewardView();
            // For example, a reward-view click at stage 1 takes the else branch and never reaches
            // handleClick. The same click at stage 2 sets flagSet, then calls handleClick.
            if (!view.equals(rewardView) || adView.stage == 2) {
                if (view.equals(biuBiuView) || view.equals(rewardView)) {
                    adView.flagSet = true;
                    View containerView = adView.rewardContainerView;
                    if (containerView != null && containerView.getVisibility() == View.VISIBLE) {
                        adView.rewardContainerView.setVisibility(View.GONE);
                    }
                }
            } else {
                View containerView = adView.rewardContainerView;
                if (containerView != null && containerView.getVisibility() == View.VISIBLE) {
                    adView.rewardContainerView.setVisibility(View.GONE);
                }

                CountdownView2 countdownView = adView.countdownView;
                if (countdownView != null) {
                    countdownView.resumeAnimation();
                }
                return;
            }
        }

        this.holder.videoHolder.handleClick();
    }
}
