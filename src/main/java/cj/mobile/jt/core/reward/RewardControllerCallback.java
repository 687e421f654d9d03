/*
 * Routes events from the loaded ad back to its RewardAdSession. Each handler forwards to the
 * session's current listener, logging and swallowing any exception so the session bookkeeping
 * after it still runs. Both load outcomes mark the loader resolved and stop its timeout.
 * onAdLoaded and onAdPresent set the loaded and presented flags that isAdValid reads.
 * onAdDismissed performs the same one-time teardown as RewardAdManager.destroy. Tracker calls
 * record the end of loading and each show event.
 */
package cj.mobile.jt.core.reward;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.interfaces.RewardEventCallback;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.TrackedBiddingAd;

public final class RewardControllerCallback extends RewardEventCallback {
    public final RewardAdSession controller;

    public RewardControllerCallback(RewardAdSession controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdLoaded(TrackedBiddingAd adData) {
        Logger.info("Ad loaded successfully");
        // The load end is recorded before the listener runs, so the caller's handler time is not
        // included.
        controller.tracker.recordLoadEnd();
        JuTuiRewardVideoAdListener listener = this.controller.listener;
        if (listener != null) {
            try {
                listener.onAdLoaded(adData);
            } catch (Exception ignored) {
                Logger.error("Error notifying listener");
            }
        }
        if (controller.loader != null) {
            controller.loader.resolved = true;
            controller.loader.stopTimeout();
        }

        // loaded is set last, so isAdValid still returns false while the listener's onAdLoaded is
        // running.
        controller.loaded = true;
    }

    @Override
    public final void onAdClicked() {
        JuTuiRewardVideoAdListener listener = this.controller.listener;
        if (listener != null) {
            try {
                listener.onAdClicked();
            } catch (Exception ignored) {
                Logger.error("Error notifying listener");
            }
        }
    }

    @Override
    public final void onAdDismissed() {
        this.controller.tracker.recordShowEvent();
        JuTuiRewardVideoAdListener listener = this.controller.listener;
        if (listener != null) {
            try {
                listener.onAdDismissed();
            } catch (Exception ignored) {
                Logger.error("Error notifying listener");
            }
        }
        // After a dismiss the listener is nulled, so later events reach no one. Resetting
        // presented and loaded makes isAdValid false until a new request. The guard stops
        // RewardAdManager.destroy from repeating this work.
        if (!controller.destroyed) {
            controller.destroyed = true;
            Logger.info("Destroying controller");
            controller.callbacks.release();
            controller.tracker.timestamps.clear();
            controller.loader.release();
            controller.listener = null;
            controller.presented = false;
            controller.loaded = false;
        }
    }

    @Override
    public final void onAdPresent() {
        this.controller.tracker.recordShowEvent();
        JuTuiRewardVideoAdListener listener = this.controller.listener;
        if (listener != null) {
            try {
                listener.onAdPresent();
            } catch (Exception ignored) {
                Logger.error("Error notifying listener");

            }
        }
        // presented is set only after the listener's onAdPresent returns.
        controller.presented = true;
    }

    @Override
    public final void onShowError(AdError error) {
        // No flags change here. A loaded ad that failed to show keeps loaded true and presented
        // false, so isAdValid stays true.
        Logger.info("Show error: " + error.getMessage());
        this.controller.tracker.recordShowEvent();
        JuTuiRewardVideoAdListener listener = this.controller.listener;
        if (listener != null) {
            try {
                listener.onShowError(error);
            } catch (Exception ignored) {
                Logger.error("Error notifying listener");
            }
        }
    }

    @Override
    public final void onVideoAdComplete() {
        Logger.info("Video ad complete");
        JuTuiRewardVideoAdListener listener = this.controller.listener;
        if (listener != null) {
            try {
                listener.onVideoAdComplete();
            } catch (Exception ignored) {
                Logger.error("Error notifying listener");
            }
        }
    }

    @Override
    public final void onVideoRewarded() {
        Logger.info("Video rewarded");
        JuTuiRewardVideoAdListener listener = this.controller.listener;
        if (listener != null) {
            try {
                listener.onVideoRewarded();
            } catch (Exception ignored) {
                Logger.error("Error notifying listener");
            }
        }
    }

    @Override
    public final void onNoAd(AdError error) {
        Logger.info("Ad load failed: " + error.getMessage() + ", code=" + error.getCode());
        controller.tracker.recordLoadEnd();
        JuTuiRewardVideoAdListener listener = controller.listener;
        if (listener != null) {
            try {
                listener.onNoAd(error);
            } catch (Exception ignored) {
                Logger.error("Error notifying listener");
            }
        }
        // A failure also resolves the loader and stops its timeout, but loaded stays false.
        if (this.controller.loader != null) {
            this.controller.loader.resolved = true;
            this.controller.loader.stopTimeout();
        }
    }
}
