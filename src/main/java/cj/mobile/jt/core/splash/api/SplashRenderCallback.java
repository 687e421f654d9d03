package cj.mobile.jt.core.splash.api;

import android.view.View;

import cj.mobile.jt.common.utils.ViewVisibleListener;
import cj.mobile.jt.core.ui.widget.AdViewContract;
import cj.mobile.jt.core.ui.widget.BaseAdView;

/** Once the splash container is on screen: the countdown starts, the show is counted and the ad becomes clickable. */
public final class SplashRenderCallback implements ViewVisibleListener.VisibilityCallback {
    public final SplashAdPresenter2 ad;
    public final View view;

    public SplashRenderCallback(SplashAdPresenter2 ad, View view) {
        this.ad = ad;
        this.view = view;
    }

    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            return;
        }
        AdViewContract widget = ad.holder == null ? null : ad.holder.widget;
        if (widget instanceof BaseAdView && ((BaseAdView) widget).animator != null) {
            ((BaseAdView) widget).animator.startAnimation();
        }
        ad.requestAd();
        ad.bindClickArea(view);
    }
}
