/*
 * BaseAd for a reward video. init stores the listener and preloads media. showVideo checks its
 * inputs and builds a RewardContainerHolder on first use. It records the display rotation,
 * launches JuTuiVideoActivity with the request id, and publishes a RewardSession on the lifecycle
 * monitor. Problems before the launch go to onShowError with a specific code. destroy clears the
 * listener and destroys the container holder. onTouchEvent also hides the reward overlay.
 */
package cj.mobile.jt.core.reward.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;

import cj.mobile.jt.common.lifecycle.ActivityLifecycleMonitor;
import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.NetworkEventReporter;
import cj.mobile.jt.core.AdRequest;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.interfaces.AdListener;
import cj.mobile.jt.core.interfaces.AdViewHolder;
import cj.mobile.jt.core.interfaces.BaseAd;
import cj.mobile.jt.core.interfaces.ForegroundListener;
import cj.mobile.jt.core.interfaces.ForwardingAdListener;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.ui.widget.RewardAdView;

public final class RewardVideoHolder extends BaseAd {
    /**
     * The skip and close listeners read this to finish the showing activity. This class does not
     * assign it.
     */
    public Activity activity;
    /**
     * The display rotation captured at the last successful showVideo, as returned by
     * Display.getRotation.
     */
    public int rotation = 0;


    public RewardVideoHolder(AdRecord adData, int style, JuTuiAdSlot slot) {
       super(adData, style, slot);
    }

    @Override
    public final void startTimeout() {
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (this.adListener != null) {
            this.adListener = null;
        }
        if (this.holder != null) {
            this.holder.destroy();
        }
    }


    @Override
    public final void init(AdRequest request, AdListener listener) {
        Context context = request.context;
        this.adListener = listener;
        preloadMedia();
    }

    @Override
    public final void init(ForwardingAdListener listener) {
        this.adListener = listener;
        preloadMedia();
    }

    @Override
    public final void showVideo(Activity activity, String requestId) {
        if (activity == null) {
            Logger.error("Activity is null");
            AdErrorCode errorCode = AdErrorCode.RENDER_INVALID_CONTEXT;
            if (this.adListener != null) {
                this.adListener.onShowError(new AdError.Builder().fromAdErrorCode(errorCode).build());
            }
        } else if (isRequesting) {
            Logger.error("Ad had exposed");
            AdErrorCode errorCode = AdErrorCode.RENDER_HAD_EXPOSED;
            if (this.adListener != null) {
                this.adListener.onShowError(new AdError.Builder().fromAdErrorCode(errorCode).build());
            }
        } else {
            // The container holder is created once and reused by later calls.
            if (this.holder == null) {
                this.holder = new RewardContainerHolder(this, adRecord, adListener, slot);
            }

            if (((RewardContainerHolder) this.holder).adView == null) {
                Logger.error("Ad view is null");
                AdErrorCode errorCode = AdErrorCode.TEMPLATE_UNKNOWN;
                if (this.adListener != null) {
                    this.adListener.onShowError(new AdError.Builder().fromAdErrorCode(errorCode).build());
                }
            } else {
                Display display = activity.getWindowManager().getDefaultDisplay();
                this.rotation = display.getRotation();
                Intent intent = new Intent();
                // The activity is addressed by class name in the caller's own package, so it must
                // be declared in the app's manifest for startActivity to resolve it.
                intent.setComponent(new ComponentName(activity.getPackageName(), "cj.mobile.jt.core.ui.JuTuiVideoActivity"));
                // The same request id is stored in the RewardSession published below.
                intent.putExtra("uniqueId", requestId);
                activity.startActivity(intent);

                // startActivity only queues the launch. Setting the session right after it on the
                // main thread places it on the monitor before the new activity is created.
                ActivityLifecycleMonitor.getInstance().rewardController = new RewardSession((RewardContainerHolder) this.holder, requestId);
                NetworkEventReporter.sendEventIfOnline(this.adRecord.adId, 3);
                // The foreground listener is added to the monitor at most once, guarded by
                // contains. This happens before the timeout handler starts with the record and
                // touch listener.
                if (this.timeoutHandler != null) {
                    ActivityLifecycleMonitor monitor = ActivityLifecycleMonitor.getInstance();
                    ForegroundListener foregroundListener = this.foregroundListener;
                    if (foregroundListener != null && !monitor.listeners.contains(foregroundListener)) {
                        monitor.listeners.add(foregroundListener);
                    }
                    this.timeoutHandler.start(this.adRecord, this.touchListener);
                }
            }
        }
    }


    @Override
    public final void onTouchEvent(float x, float y, float clickMode) {
        super.onTouchEvent(x, y, clickMode);

        AdViewHolder adViewHolder = this.holder;
        if (adViewHolder instanceof RewardContainerHolder) {
            // A touch is handled like an overlay click, after the base class has handled it. It
            // sets flagSet and hides the reward container if visible.
            RewardAdView rewardAdView = (RewardAdView) ((RewardContainerHolder) adViewHolder).widget;
            rewardAdView.flagSet = true;
            View containerView = rewardAdView.rewardContainerView;
            if (containerView != null && containerView.getVisibility() == View.VISIBLE) {
                rewardAdView.rewardContainerView.setVisibility(View.GONE);
            }
        }
    }
}
