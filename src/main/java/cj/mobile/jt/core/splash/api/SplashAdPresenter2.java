/*
 * Wraps a splash ad around BaseAd. init stores the forwarding listener and preloads media. show
 * builds a SplashAdPresenter holder on first use and renders into the container. If the container
 * is not on screen yet, show hands the rest to a visibility observer with SplashRenderCallback and
 * keeps the returned task in pendingTimeoutTask. Otherwise it starts the countdown, requests the
 * ad, binds the click area and, when a shake view exists, registers the foreground listener and
 * starts shaking. destroy drops the listener and tears down the holder.
 */
package cj.mobile.jt.core.splash.api;

import android.view.View;
import android.view.ViewGroup;

import cj.mobile.jt.common.lifecycle.ActivityLifecycleMonitor;
import cj.mobile.jt.common.utils.NetworkEventReporter;
import cj.mobile.jt.common.utils.ViewUtils;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.interfaces.AdViewHolder;
import cj.mobile.jt.core.interfaces.BaseAd;
import cj.mobile.jt.core.interfaces.ForegroundListener;
import cj.mobile.jt.core.interfaces.ForwardingAdListener;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.ui.widget.AdViewContract;
import cj.mobile.jt.core.ui.widget.BaseAdView;
import cj.mobile.jt.core.ui.widget.CountdownView2;
import cj.mobile.jt.core.ui.widget.ShakeView;

/**
 * 开屏广告
 */
public final class SplashAdPresenter2 extends BaseAd {
    public SplashAdPresenter2(AdRecord adRecord, int adActType, JuTuiAdSlot slotInfo) {
        super(adRecord, adActType, slotInfo);
    }

    @Override
    public final void init(ForwardingAdListener listener) {
        this.adListener = listener;
        preloadMedia();
    }

    @Override
    public final void destroy() {
        super.destroy();

        if (adListener != null) {
            adListener = null;
        }

        if (holder != null) {
            holder.destroy();
        }
    }

    @Override
    public final void show(ViewGroup container) {
        // The holder is created once, so repeated show calls reuse it and only render again.
        if (holder == null) {
            holder = new SplashAdPresenter(this, adRecord, adListener, slot);
        }

        holder.render(container);
        // When rendering produced no ad view, the container itself becomes the click target and
        // the view handed to the visibility callback.
        View view = holder.adView != null ? holder.adView : container;
        if (!container.isShown()) {
            // The container is not visible yet, so countdown, ad request and click binding do not
            // run here; they are left to SplashRenderCallback, which gets this presenter and the
            // chosen view.
            pendingTimeoutTask = ViewUtils.observeVisibility(
                    container,
                    new SplashRenderCallback(this, view),
                    true, 100L
            );
        } else {
            AdViewContract adViewContract = holder.widget;
            // Only a BaseAdView widget carries the countdown animator; other widget types skip the
            // countdown start.
            if (adViewContract instanceof BaseAdView) {
                CountdownView2 countdownView = ((BaseAdView) adViewContract).animator;
                if (countdownView != null) {
                    countdownView.startAnimation();
                }
            }

            this.requestAd();

            bindClickArea(view);

            // The shake path needs both a timeout handler and a shake view from the widget;
            // without either, no foreground listener or touch binding is set up.
            if (timeoutHandler != null && holder != null) {
                AdViewHolder adViewHolder = holder;
                AdViewContract adViewContract2 = adViewHolder.widget;
                ShakeView shakeView = adViewContract2 != null ? adViewContract2.getShakeView() : null;
                if (shakeView != null) {
                    // 注册前后台监听（不重复添加）
                    ActivityLifecycleMonitor monitor = ActivityLifecycleMonitor.getInstance();
                    ForegroundListener listener = this.foregroundListener;
                    if (listener != null) {
                        // The contains check keeps repeated show calls from registering the same
                        // foreground listener twice with the shared monitor.
                        if (!monitor.listeners.contains(listener)) {
                            monitor.listeners.add(listener);
                        }
                    }
                    timeoutHandler.bindTouch(adRecord, touchListener);

                    adViewHolder = holder;
                    adViewContract2 = adViewHolder.widget;
                    shakeView = adViewContract2 != null ? adViewContract2.getShakeView() : null;
                    // The shake starts only when the view is not already visible, so a second show
                    // does not restart a running shake.
                    if (shakeView.getVisibility() != View.VISIBLE) {
                        shakeView.setVisibility(View.VISIBLE);
                        shakeView.startShake();
                    }
                }
            }
        }

        // Event code 3 is sent for this ad id in both branches, including when rendering was
        // deferred to the visibility callback.
        NetworkEventReporter.sendEventIfOnline(adRecord.adId, 3);
    }
}
