package cj.mobile.zy.ad;

public interface SplashAdListener {
    void onAdTick(long millisUntilFinished);

    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int error);

    void onAdCacheLoaded(boolean cached);
}
