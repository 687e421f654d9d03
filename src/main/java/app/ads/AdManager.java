package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.splashad.api.ATSplashAd;

import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class AdManager {

    public static volatile AdManager instance;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ATNative nativeLoader;
    public NativeAd nativeAd;
    public ATNativeAdView nativeAdView;
    public boolean nativeReady;
    public boolean nativeRendered;
    public int adWidth;
    public int adHeight;
    public WeakReference<ViewGroup> containerRef;
    public int nativeRequestId = 0;

    public ATSplashAd splashAd;
    public boolean splashFinished;
    public int splashRequestId = 0;

    public static void runOnMain(AdManager adManager, Runnable task) {
        adManager.runOnMainThread(task);
    }

    public static int getSplashRequestId(AdManager adManager) {
        return adManager.splashRequestId;
    }

    public static boolean setNativeRendered(AdManager adManager, boolean rendered) {
        adManager.nativeRendered = rendered;
        return rendered;
    }

    public static ViewGroup getContainer(AdManager adManager) {
        return adManager.getContainerView();
    }

    public static void finishWith(AdManager adManager, AdCallback callback) {
        adManager.notifyFinish(callback);
    }

    public static boolean isSplashValid(AdManager adManager, int requestId) {
        return adManager.isSplashReady(requestId);
    }

    public static ATSplashAd getSplashAd(AdManager adManager) {
        return adManager.splashAd;
    }

    public static boolean checkActivityAlive(AdManager adManager, Activity activity) {
        return adManager.isActivityAlive(activity);
    }

    public static boolean checkNativeCurrent(AdManager adManager, int requestId) {
        return adManager.isNativeCurrent(requestId);
    }

    public static ATNative getNativeLoader(AdManager adManager) {
        return adManager.nativeLoader;
    }

    public static NativeAd setNativeAd(AdManager adManager, NativeAd ad) {
        adManager.nativeAd = ad;
        return ad;
    }

    public static boolean setNativeReady(AdManager adManager, boolean ready) {
        adManager.nativeReady = ready;
        return ready;
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    // Tries the public API first, then ActivityThread via reflection, then /proc/self/cmdline.
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return Application.getProcessName();
            } catch (Throwable ignored) {
            }
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable ignored) {
        }
        try {
            FileInputStream fis = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int read = fis.read(buffer);
            fis.close();
            if (read > 0) {
                String cmd = new String(buffer, 0, read).trim();
                cmd = cmd.replace("\u0000", "");
                if (!TextUtils.isEmpty(cmd)) return cmd;
            }
        } catch (Throwable ignored) {
        }
        return "unknown";
    }

    public void initSdk(Application application, final String appid) {
        try {
            ATSDKGlobalSetting.setAdMuted(true);
            ATSDK.init(application, "YOUR_APP_ID", "YOUR_APP_KEY");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // WebView data directories must differ between processes.
                String processName = getProcessName(application);
                String pkg = application.getPackageName();
                if (!TextUtils.equals(processName, pkg)) WebView.setDataDirectorySuffix(processName);
            }
        } catch (Throwable ignored) {
        }
    }

    public final boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public final boolean isNativeCurrent(int requestId) {
        return nativeLoader != null && nativeRequestId == requestId;
    }

    public final boolean isSplashReady(int requestId) {
        return !splashFinished && splashRequestId == requestId && splashAd != null;
    }

    public boolean hasReadyNativeAd() {
        return nativeAd != null && nativeReady;
    }

    public void loadNativeAd(Context context, ViewGroup container, int widthPx) {
        int heightPx = widthPx > 0 ? Math.max(1, widthPx * 5 / 16) : ViewGroup.LayoutParams.WRAP_CONTENT;

        if (container != null) {
            container.removeAllViews();
        }

        resetNativeAd();
        setContainer(container);
        adWidth = widthPx;
        adHeight = heightPx;

        final int reqId = ++nativeRequestId;

        nativeLoader = new ATNative(context, "YOUR_NATIVE_PLACEMENT_ID", new NativeListener(this, reqId, context, container));

        if (widthPx > 0) {
            Map<String, Object> localExtras = new HashMap<>();
            localExtras.put("key_width", widthPx);
            localExtras.put("key_height", heightPx);
            nativeLoader.setLocalExtra(localExtras);
        }

        nativeLoader.makeAdRequest();
    }

    public void setPersonalizedAd(boolean allowed) {
        ATSDK.setPersonalizedAdStatus(allowed ? 2 : 1);
    }

    public void detachNativeAdView() {
        runOnMainThread(() -> {
            if (nativeAdView != null) {
                ViewGroup parent = (ViewGroup) nativeAdView.getParent();
                if (parent != null) parent.removeView(nativeAdView);
            }
        });
    }

    public void bindNativeAd(ViewGroup container) {
        runOnMainThread(() -> bindNativeAdToGroup(container));
    }

    public final void bindNativeAdToGroup(ViewGroup container) {
        if (container == null) return;
        setContainer(container);
        if (nativeAd == null) return;

        try {
            createNativeAdView(container.getContext());
            ViewGroup parent = (ViewGroup) nativeAdView.getParent();
            if (parent != container) {
                if (parent != null) parent.removeView(nativeAdView);
                container.removeAllViews();
                container.addView(nativeAdView);
            }
            container.setVisibility(View.VISIBLE);
            if (!nativeRendered) {
                renderNativeAd(container);
                nativeRendered = true;
            }
        } catch (Throwable e) {
            Log.e("TakuAd", "bind/render native failed", e);
        }
    }

    public void resetNativeAdOnMain() {
        runOnMainThread(this::resetNativeAd);
    }

    public final void resetNativeAd() {
        if (nativeAdView != null) {
            ViewGroup parent = (ViewGroup) nativeAdView.getParent();
            if (parent != null) parent.removeView(nativeAdView);
        }
        if (nativeAd != null) {
            try {
                nativeAd.destory();
            } catch (Throwable ignored) {
            }
            nativeAd = null;
        }
        nativeAdView = null;
        nativeLoader = null;
        nativeReady = false;
        nativeRendered = false;
        adWidth = 0;
        adHeight = 0;
        containerRef = null;
        // Invalidates callbacks of any pending request.
        nativeRequestId++;
    }

    public void loadSplashAd(final Activity activity, final FrameLayout adContainer, @NonNull final AdCallback callback) {
        destroySplashAd();
        splashFinished = false;

        if (!isActivityAlive(activity)) {
            notifyFinish(callback);
            return;
        }

        final int reqId = ++splashRequestId;

        splashAd = new ATSplashAd(activity, "YOUR_SPLASH_PLACEMENT_ID", new SplashListener(this, reqId, activity, callback, adContainer));

        splashAd.loadAd();
    }

    public void destroySplashAdOnMain() {
        runOnMainThread(this::destroySplashAd);
    }

    public final void notifyFinish(AdCallback callback) {
        if (splashFinished) return;
        splashFinished = true;
        if (callback != null) callback.onFinish();
    }

    public final ViewGroup getContainerView() {
        return (containerRef != null) ? containerRef.get() : null;
    }

    public final void renderNativeAd(final ViewGroup container) {
        final NativeAd nativeAd = this.nativeAd;
        final ATNativeAdView nativeAdView = this.nativeAdView;
        if (nativeAd == null || nativeAdView == null) return;

        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                runOnMain(AdManager.this, () -> {
                    if (atNativeAdView != null && atNativeAdView.getParent() != null) {
                        ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                    }
                    if (container != null) container.setVisibility(View.GONE);
                });
            }
        });

        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            }
        });

        if (!nativeAd.isNativeExpress()) {
            // Self-rendered ads need their own container view inside the ad view.
            FrameLayout adContainerView = new FrameLayout(nativeAdView.getContext());
            int widthToUse = (adWidth > 0) ? adWidth : ViewGroup.LayoutParams.MATCH_PARENT;
            int heightToUse = (adHeight > 0) ? adHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            adContainerView.setLayoutParams(new ViewGroup.LayoutParams(widthToUse, heightToUse));

            nativeAdView.removeAllViews();
            nativeAdView.addView(adContainerView);

            nativeAd.renderAdContainer(nativeAdView, adContainerView);
            nativeAd.prepare(nativeAdView, new ATNativePrepareInfo());
        } else {
            nativeAd.renderAdContainer(nativeAdView, null);
            nativeAd.prepare(nativeAdView, null);
        }
    }

    public final void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runSafely(task);
        } else {
            mainHandler.post(() -> runSafely(task));
        }
    }

    public final void runSafely(Runnable task) {
        try {
            task.run();
        } catch (Throwable ignored) {
        }
    }

    public final void setContainer(ViewGroup container) {
        containerRef = (container == null) ? null : new WeakReference<>(container);
    }

    public final void destroySplashAd() {
        splashFinished = true;
        splashRequestId++;
        final ATSplashAd ad = splashAd;
        if (ad == null) return;
        splashAd = null;
        try {
            ad.onDestory();
        } catch (Throwable ignored) {
        }
    }

    public final void createNativeAdView(Context context) {
        if (nativeAdView != null) return;
        nativeAdView = new ATNativeAdView(context);
        int widthToUse = (adWidth > 0) ? adWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(widthToUse, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
