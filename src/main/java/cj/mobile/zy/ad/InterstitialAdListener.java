package cj.mobile.zy.ad;

public interface InterstitialAdListener {
    void onAdCacheLoaded(boolean cached);

    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int error);
}
