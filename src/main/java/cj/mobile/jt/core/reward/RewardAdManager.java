/*
 * Manages one RewardAdSession per manager. onInitialize builds the session from the context and
 * slot. requestAd gives it a fresh request id and starts its loader with a
 * RewardControllerCallback. showAd hands the first ad in the session's callback list to that ad's
 * showVideo. State lives in the inherited initialized and destroyed flags and in the session's
 * loaded, presented and destroyed flags. The callback changes the session flags as load and
 * display events arrive. destroy releases the session once and drops it.
 */
package cj.mobile.jt.core.reward;

import android.app.Activity;
import android.content.Context;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.AdManager;
import cj.mobile.jt.core.AdRequest;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.controller.CallbackList;
import cj.mobile.jt.core.interfaces.BaseAd;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;

import java.util.ArrayList;
import java.util.UUID;

public final class RewardAdManager extends AdManager {
    public RewardAdSession controller;

    @Override
    public final void onInitialize(Context context, JuTuiAdSlot slot) {
        AdRequest request = new AdRequest(context, slot);
        this.controller = new RewardAdSession(request);
        this.initialized = true;
    }

    /**
     * The result is true only for a session that has loaded and not been presented. For example,
     * after onAdLoaded it is true, and once onAdPresent fires it is false. Without a session it is
     * false.
     */
    public final boolean isAdValid() {
        RewardAdSession ctrl = this.controller;
        if (ctrl != null) {
            try {
                return !ctrl.presented && ctrl.loaded;
            } catch (Exception ignored) {
                Logger.error("Error checking validity");
                return false;
            }
        }
        return false;
    }

    public final void destroy() {
        Logger.info("RewardAdManager", "Destroying reward ad manager");
        this.initialized = false;
        this.destroyed = true;
        RewardAdSession ctrl = this.controller;
        if (ctrl != null) {
            // The destroyed guard keeps this in step with the same teardown in
            // RewardControllerCallback.onAdDismissed. If a dismiss already ran, only the reference
            // is dropped here.
            if (!ctrl.destroyed) {
                ctrl.destroyed = true;
                Logger.info("Destroying controller");
                ctrl.callbacks.release();
                ctrl.tracker.timestamps.clear();
                ctrl.loader.release();
                ctrl.listener = null;
                ctrl.presented = false;
                ctrl.loaded = false;
            }
            // After this, requestAd fails at its first check: initialized is now false, so it
            // reports INIT_FAIL.
            this.controller = null;
        }

    }

    public final void showAd(Activity activity) {
        if (activity == null) {
            Logger.error("RewardAdManager", "Activity is null when showing ad");
        } else {
            RewardAdSession ctrl = this.controller;
            if (ctrl != null) {
                Logger.info("Showing reward ad");
                ArrayList<?> ads = ctrl.callbacks.listeners;
                // A null or empty list means nothing is available to show. This is reported
                // through the listener's onNoAd with TIMEOUT, not through onShowError.
                if (ads != null && !ads.isEmpty()) {
                    ctrl.tracker.timestamps.put("show_start", System.currentTimeMillis());
                    Logger.info("开始展示广告");
                    CallbackList callbacks = ctrl.callbacks;
                    ArrayList<?> adList = callbacks.listeners;
                    BaseAd ad;
                    if (adList != null && !adList.isEmpty()) {
                        // Only the first entry is shown. Entries are cast to BaseAd.
                        ad = (BaseAd) callbacks.listeners.get(0);
                    } else {
                        ad = null;
                    }
                    if (ad != null) {
                        ad.showVideo(activity, ctrl.requestId);
                    } else {
                        Logger.error("Ad loader is null");
                    }
                } else {
                    Logger.error("No available ad loader");
                    JuTuiRewardVideoAdListener listener = ctrl.listener;
                    if (listener != null) {
                        try {
                            listener.onNoAd(new AdError.Builder().fromAdErrorCode(AdErrorCode.TIMEOUT).build());
                        } catch (Exception ignored) {
                            Logger.error("Error notifying listener");
                        }
                    }
                }
            } else {
                Logger.error("RewardAdManager", "Controller is null when showing ad");
            }

        }
    }

    public final void requestAd(Object listenerObject) {
        // The argument must be a JuTuiRewardVideoAdListener or null, or the cast throws.
        JuTuiRewardVideoAdListener listener = (JuTuiRewardVideoAdListener) listenerObject;
        // Checks run in a fixed order. Not initialized gives INIT_FAIL. Destroyed gives UNKNOWN. A
        // missing session also gives UNKNOWN.
        if (!initialized) {
            Logger.error("RewardAdManager", "Ad manager not initialized");
            if (listener != null) {
                listener.onNoAd(new AdError.Builder().fromAdErrorCode(AdErrorCode.INIT_FAIL).build());
            }
        } else if (destroyed) {
            Logger.error("RewardAdManager", "Ad manager already destroyed");
            if (listener != null) {
                listener.onNoAd(new AdError.Builder().fromAdErrorCode(AdErrorCode.UNKNOWN).build());
            }
        } else {
            RewardAdSession ctrl = this.controller;
            if (ctrl != null) {
                // Clearing destroyed lets a session torn down by an earlier dismiss be loaded
                // again. The new listener and a fresh UUID request id are attached, and showAd
                // later passes that id to showVideo.
                ctrl.destroyed = false;
                ctrl.listener = listener;
                ctrl.requestId = UUID.randomUUID().toString();
                ctrl.loader.load(new RewardControllerCallback(ctrl));
            } else {
                Logger.error("RewardAdManager", "Controller is null when loading ad");
                if (listener != null) {
                    listener.onNoAd(new AdError.Builder().fromAdErrorCode(AdErrorCode.UNKNOWN).build());
                }
            }

        }
    }
}
