package cj.mobile.jt.core.splash.api;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.controller.TouchTracker;
import cj.mobile.jt.core.interfaces.AdListener;
import cj.mobile.jt.core.interfaces.AdViewHolder;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.ui.widget.DefaultTemplateAdView;
import cj.mobile.jt.core.ui.widget.ShakeAdView;
import cj.mobile.jt.core.ui.widget.TemplateAdView;

/** The splash ad's view: its template (with the shake when the ad has it) put into the container. */
public final class SplashAdPresenter extends AdViewHolder {
    public final SplashAdPresenter2 ad;

    public SplashAdPresenter(SplashAdPresenter2 ad, AdRecord data, AdListener listener, JuTuiAdSlot slot) {
        super(data, listener, slot);
        this.ad = ad;
    }

    @Override
    public void render(ViewGroup container) {
        if (widget == null) {
            TemplateAdView view = ad.adTypeInfo.isShakeEnabled()
                    ? new ShakeAdView(container.getContext(), data, slot, ad.adTypeInfo)
                    : new DefaultTemplateAdView(container.getContext(), data, slot, ad.adTypeInfo);
            widget = view;
            adView = view.getAdView();
            controller = new TouchTracker(view, trackEvent);
        }
        View root = widget.getRoot();
        ViewParent parent = root.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(root);
        }
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void destroy() {
        if (widget != null) {
            View root = widget.getRoot();
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
        }
        super.destroy();
    }
}
