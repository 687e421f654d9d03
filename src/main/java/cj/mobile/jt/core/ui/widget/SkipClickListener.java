/*
 * Handles a tap on the reward video's skip button. When the showable refuses to show, the
 * countdown pauses and a hidden reward container becomes visible again. A null showable or a true
 * result changes nothing here.
 */
package cj.mobile.jt.core.ui.widget;

import android.view.View;

import cj.mobile.jt.core.modle.AdShowable;

/**
 * 跳过按钮点击监听器
 */
public final class SkipClickListener implements View.OnClickListener {

    public final RewardAdView owner;

    public SkipClickListener(RewardAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AdShowable showable = owner.modelInfo.showable;
        if (showable != null && !showable.tryShow()) {
            CountdownView2 countdown = owner.countdownView;
            if (countdown != null) {
                countdown.pauseAnimation();
            }

            View view2 = owner.rewardContainerView;
            if (view2 != null && view2.getVisibility() == View.GONE) {
                owner.rewardContainerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
