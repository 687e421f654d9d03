package cj.mobile.jt.core.interstitial.api;

/** Presents an interstitial ad; its events go to the ad's listener. */
public final class InterstitialPresenter {
    public final InterstitialAdImpl base;

    public InterstitialPresenter(InterstitialAdImpl base) {
        this.base = base;
    }
}
