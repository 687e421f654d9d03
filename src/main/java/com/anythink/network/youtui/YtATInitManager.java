/*
 * Initializes the ad SDK once per process and hands one init result to every caller that asked
 * while that run was in progress. initSDK returns at once after a prior success. Otherwise, under
 * the lock, it queues the callback and either joins the running init or starts a new one by
 * setting initializing. A new run uses the params from setCustomInitParams or builds its own, then
 * calls the SDK, whose listener passes the result to dispatchCallbacks to drain the queue. Only
 * success sets mHasInit, so after a failure the next initSDK call tries again.
 */
package com.anythink.network.youtui;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.api.SAAllianceAdInitParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.YTAdInitSdkListener;
import com.anythink.core.api.ATDeviceUtils;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class YtATInitManager extends ATInitMediation {

    private static final String logTag = "YtATInitManager";

    /**
     * Created on the first getInstance call; the class-level lock makes concurrent first calls end
     * up with one shared instance.
     */
    private static YtATInitManager instance;
    /**
     * Set only after the SDK reports success; initSDK reads it without the lock, and volatile
     * makes the write visible to other threads.
     */
    public volatile boolean mHasInit;
    /**
     * Guards pendingCallbacks together with the check and set of initializing, so a callback
     * cannot be queued after the queue has been drained.
     */
    private final Object lock = new Object();
    private final AtomicBoolean initializing = new AtomicBoolean(false);
    /**
     * Callbacks waiting on the current init run; created on the first initSDK call, then reused
     * and emptied by each dispatchCallbacks.
     */
    private List<MediationInitCallback> pendingCallbacks;
    /**
     * Null unless setCustomInitParams was called; when set, initSDK passes it to the SDK instead
     * of building params.
     */
    private SAAllianceAdInitParams initParams;

    private YtATInitManager() {
    }

    public static YtATInitManager getInstance() {
        if (instance == null) {
            synchronized (YtATInitManager.class) {
                if (instance == null) {
                    instance = new YtATInitManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getNetworkName() {
        return "YouTui";
    }

    @Override
    public String getNetworkVersion() {
        try {
            return SAAllianceAdSdk.getYouTuiADNSDKVersion();
        } catch (Throwable ignored) {
            // SDK 内部版本读取任何异常都不影响主流程
        }
        // Any exception from the SDK version call yields an empty version string.
        return "";
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.seldenix.ssp.ad.api.SAAllianceAdSdk";
    }

    @Override
    public String getAdapterVersion() {
        return "4.7.7.1.0";
    }

    @Override
    public int getAdapterBridgeVersion() {
        return 1;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback initCallback) {
        // 已初始化：同步快速返回
        if (mHasInit) {
            if (initCallback != null) {
                initCallback.onSuccess();
            }
            return;
        }

        synchronized (lock) {
            // A run is already in flight, so this caller only queues its callback; the first
            // caller's SDK listener will deliver the result to it.
            if (initializing.get()) {
                // 正在初始化：把回调挂起，等首轮 initResult 统一派发
                if (initCallback != null) {
                    pendingCallbacks.add(initCallback);
                }
                return;
            }
            if (pendingCallbacks == null) {
                pendingCallbacks = new ArrayList<>();
            }
            if (initCallback != null) {
                pendingCallbacks.add(initCallback);
            }
            // Set inside the same lock as the check above, so only one caller can start a run.
            initializing.set(true);
        }

        final String appId = ATInitMediation.getStringFromMap(serverExtra, "app_id");
        Thread.currentThread().getName();
        // An empty app_id fails every queued callback and clears initializing, so a later call
        // with a valid id can start over.
        if (TextUtils.isEmpty(appId)) {
            dispatchCallbacks(false, "", "youtui init failed: app_id is empty");
            return;
        }

        try {
            SAAllianceAdInitParams params = initParams;
            if (params == null) {
                SAAllianceAdInitParams.Builder configBuilder = new SAAllianceAdInitParams.Builder();
                // OAID is passed only when non-empty; any exception while reading it leaves the
                // builder without one.
                try {
                    // 使用 ATDeviceUtils 提供的 OAID
                    String oaid = ATDeviceUtils.getOaid();
                    if (!TextUtils.isEmpty(oaid)) {
                        configBuilder.setCanUseOaid(true).setCustomOaid(oaid);
                    }
                } catch (Throwable ignored) {
                }
                try {
                    // 根据投放平台设置调整个性化广告设置
                    configBuilder.setEnablePersonalized(ATSDK.getPersionalizedAdStatus() != 2);
                } catch (Throwable ignored) {
                }
                configBuilder.setDebug(ATSDK.isNetworkLogDebug());
                params = configBuilder.build();
            }
            // The application context is handed to the SDK, so it holds no reference to the
            // caller's Activity.
            SAAllianceAdSdk.init(appId, context.getApplicationContext(), params, new YTAdInitSdkListener() {
                @Override
                public void initResult(boolean isSuccess, String msg) {
                    getLogTag();
                    if (isSuccess) {
                        mHasInit = true;
                        dispatchInitResult(YtATInitManager.this, true, null, null);
                    } else {
                        // Failure passes an empty id, so callers receive a message of the form " |
                        // " followed by the SDK text.
                        dispatchInitResult(YtATInitManager.this, false, "", msg);
                    }
                }
            });
        } catch (Throwable e) {
            // An exception thrown while building params or calling init still drains the queue, so
            // no queued callback is left waiting.
            dispatchCallbacks(false, "", e.getMessage());
        }
    }

    /** 提前设置初始化参数，那么 {@link #initSDK(Context, Map, MediationInitCallback)} 会直接使用它，忽略 SDK 自带的缺省策略和投放设置里的相关开关。 */
    public void setCustomInitParams(SAAllianceAdInitParams params) {
        this.initParams = params;
    }

    /**
     * Static entry used from the SDK listener; it forwards to the manager's private
     * dispatchCallbacks.
     */
    public static void dispatchInitResult(YtATInitManager manager, boolean ok, String khId, String errMsg) {
        manager.dispatchCallbacks(ok, khId, errMsg);
    }

    /**
     * The queue is copied and emptied and initializing is cleared while the lock is held; the
     * callbacks then run outside the lock, so the next initSDK after a failure starts over.
     */
    private void dispatchCallbacks(boolean success, String khId, String errMsg) {
        List<MediationInitCallback> callbacks;
        synchronized (lock) {
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            initializing.set(false);
        }
        int n = callbacks.size();
        for (int i = 0; i < n; i++) {
            MediationInitCallback cb = callbacks.get(i);
            // Null entries are skipped; failure text is khId + " | " + errMsg, e.g. "" and "youtui
            // init failed: app_id is empty" give " | youtui init failed: app_id is empty".
            if (cb == null) continue;
            if (success) {
                cb.onSuccess();
            } else {
                cb.onFail(khId + " | " + errMsg);
            }
        }
    }

    public static String getLogTag() {
        return logTag;
    }
}
