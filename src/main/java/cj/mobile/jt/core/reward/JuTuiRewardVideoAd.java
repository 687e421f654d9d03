/*
 * Public entry point for one reward video ad. The constructor builds a RewardAdManager for the
 * slot. loadAd and show run LoadAdTask and ShowAdTask on the main thread. destroy tears the
 * manager down. Problems found before any work starts are sent to the listener's onNoAd with an
 * error code. isValid is true only while the manager has a loaded ad that has not yet been
 * presented.
 */
package cj.mobile.jt.core.reward;

import android.app.Activity;
import android.content.Context;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.ThreadUtils;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;

public class JuTuiRewardVideoAd {
    /**
     * Non-final because initAdManager assigns it. destroy keeps the reference and only tells the
     * manager to release its session.
     */
    public RewardAdManager adManager;
    public final JuTuiAdSlot adSlot;
    public final JuTuiRewardVideoAdListener listener;

    public JuTuiRewardVideoAd(Context context, JuTuiAdSlot adSlot, JuTuiRewardVideoAdListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
        this.initAdManager(context);
    }

    /**
     * A new manager is built on every call, and it replaces the previous reference. The slot must
     * already be set, so the constructor assigns adSlot before calling this.
     */
    public final void initAdManager(Context context) {
        this.adManager = new RewardAdManager();
        adManager.initialize(context, this.adSlot);
    }

    public final void destroy() {
        Logger.info("Destroying reward ad");
        if (this.adManager != null) {
            this.adManager.destroy();
        }
    }

    public final boolean isValid() {
        return this.adManager != null && this.adManager.isAdValid();
    }

    public void loadAd() {
        // This is not null-checked and relies on the constructor having built the manager. Failing
        // this check is only logged, and the listener hears nothing.
        if (!this.adManager.isInitialized()) {
            Logger.error("Reward Ad manager not initialized");
        } else {
            Logger.info("Loading reward ad");
            LoadAdTask loadTask = new LoadAdTask(this);
            // When already on the main thread the task runs inline, before loadAd returns.
            // Otherwise it is posted to the main handler and starts later.
            if (ThreadUtils.isMainThread()) {
                loadTask.run();
            } else {
                ThreadUtils.mainHandler.post(loadTask);
            }
        }
    }

    public void show(Activity activity) {
        // The activity is checked before the manager. A null or finishing activity is reported as
        // RENDER_INVALID_CONTAINER. A missing or uninitialized manager is reported as INIT_FAIL.
        if (activity != null && !activity.isFinishing()) {
            if (this.adManager != null && this.adManager.isInitialized()) {
                ShowAdTask showTask = new ShowAdTask(this, activity);
                if (ThreadUtils.isMainThread()) {
                    showTask.run();
                } else {
                    ThreadUtils.mainHandler.post(showTask);
                }
            } else {
                Logger.error("展示广告前请先初始化SDK");
                AdErrorCode errorCode = AdErrorCode.INIT_FAIL;
                if (this.listener != null) {
                    this.listener.onNoAd(new AdError.Builder().fromAdErrorCode(errorCode).build());
                }
            }
        } else {
            Logger.error("Activity无效或已销毁");
            AdErrorCode errorCode = AdErrorCode.RENDER_INVALID_CONTAINER;
            if (this.listener != null) {
                this.listener.onNoAd(new AdError.Builder().fromAdErrorCode(errorCode).build());
            }
        }
    }
}
