package cj.mobile.jt.core.nativead;

import android.view.ViewGroup;

import cj.mobile.jt.common.utils.ViewVisibleListener;

/** The native ad's container coming on screen: the exposure is handled; its video plays only while visible. */
public final class VisibilityListener implements ViewVisibleListener.VisibilityCallback {
    public final NativeAdImpl renderer;
    public final ViewGroup container;

    public VisibilityListener(NativeAdImpl renderer, ViewGroup container) {
        this.renderer = renderer;
        this.container = container;
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            NativeAdImpl.handleExposed(renderer, container);
        }
        if (renderer.mediaView != null) {
            renderer.mediaView.setAdVisible(visible);
        }
    }
}
