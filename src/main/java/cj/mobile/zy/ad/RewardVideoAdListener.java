package cj.mobile.zy.ad;

public interface RewardVideoAdListener {
    void onRewardVideoCached(boolean cached);

    void onRewardVideoAdLoaded();

    void onRewardVideoAdShown();

    void onRewardVideoAdClicked();

    void onRewarded(RewardItem item);

    void onRewardVideoAdComplete();

    void onRewardVideoAdClosed();

    void onRewardVideoAdFailedToLoad(int error);
}
