package app.sdk.bridge;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.AdManager;

/** Feed banner as a TopOn native ad. */
public class BannerAdImpl implements BannerAd2 {
    @Override
    public void attachBanner(ViewGroup container) {
        AdManager.getInstance().bindNativeAd(container);
    }

    @Override
    public boolean isBannerLoaded() {
        return AdManager.getInstance().hasReadyNativeAd();
    }

    @Override
    public void showBanner(Context context, ViewGroup container, int width) {
        AdManager.getInstance().loadNativeAd(context, container, width);
    }

    @Override
    public void releaseBanner() {
        AdManager.getInstance().detachNativeAdView();
    }

    @Override
    public void destroyBanner() {
        AdManager.getInstance().resetNativeAdOnMain();
    }
}
