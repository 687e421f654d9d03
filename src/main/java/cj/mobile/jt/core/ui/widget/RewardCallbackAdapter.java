/*
 * Carries the owning RewardAdView as the RewardCallback that RewardAdView gives to its RewardView
 * container.
 */
package cj.mobile.jt.core.ui.widget;

public final class RewardCallbackAdapter implements RewardCallback {
    // 外部视图引用，保持对父视图的引用，用于内部回调
    public final RewardAdView rewardView;

    public RewardCallbackAdapter(RewardAdView rewardView) {
        // 初始化外部视图引用
        this.rewardView = rewardView;
    }
}
