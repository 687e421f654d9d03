/*
 * Hosts an ad landing page in a JuTuiWebView placed inside the code-built WebContainerLayout. The
 * launcher passes a key in the intent, and onCreate uses it to take a PendingCallback out of the
 * static pendingCallbacks map under callbackLock. Views are found through fixed ids set by
 * WebContainerLayout. JuTuiWebViewClient reports page start and finish back through
 * updateProgress. finishCurrentActivity tears down the WebView, runs the landing callback at most
 * once and finishes. onDestroy releases a WebView left alive by any other exit path and drops the
 * map entry.
 */
package cj.mobile.jt.core.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.AndroidVersion;
import cj.mobile.jt.common.utils.LandingPageCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 用于广告展示
 */
public class JuTuiWebActivity extends Activity implements View.OnClickListener, WebActivityCallback, WebPageCallback {
    /**
     * Intent extra names read in onCreate; the launching side has to use the same strings.
     */
    private static final String KEY_WEB_URL = "webUrl";
    private static final String KEY_REPLACE_PKG = "replacePkg";
    private static final String KEY_CALLBACK = "callbackKey";


    public JuTuiWebView webView;
    public JuTuiWebViewClient webViewClient;
    public ProgressBar progressBar;
    public LandingPageCallback landingCallback;
    public FrameLayout container;
    public String replacePkg;
    public String webUrl;
    /**
     * Set the first time the landing callback runs, so pressing back and then close, or any other
     * second call to finishCurrentActivity, cannot run it again.
     */
    public boolean callbackDone = false;
    public String callbackKey; // 用于防内存泄漏的 key

    // 按 key 暂存待取的落地页回调
    public static final HashMap<String, PendingCallback> pendingCallbacks = new HashMap<>();
    /**
     * Taking an entry in onCreate and removing it in onDestroy both happen while holding this
     * lock, because the map is static and shared by every instance.
     */
    public static final Object callbackLock = new Object();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, since ids 10002 to 10007
        // exist only once WebContainerLayout is built.
        setContentView(new WebContainerLayout(this));

        AndroidVersion.init();
        // 获取唯一 key（用于 Activity 销毁时清理回调）
        callbackKey = getIntent().getStringExtra(KEY_CALLBACK);
        // 通过 key 从全局 Map 获取实际回调
        if (callbackKey != null) {
            synchronized (callbackLock) {
                // The entry is removed rather than read, so the static map stops holding the
                // callback once it is handed over; a missing key leaves landingCallback null and
                // closing then runs nothing.
                PendingCallback pending = pendingCallbacks.remove(callbackKey);
                if (pending != null) {
                    landingCallback = pending.landingCallback;
                }
            }
        }

        webUrl = getIntent().getStringExtra(KEY_WEB_URL);
        final String adType = getIntent().getStringExtra("adType");
        final String slotId = getIntent().getStringExtra("slotId");
        replacePkg = getIntent().getStringExtra(KEY_REPLACE_PKG);

        // 10002 is the progress bar and 10006 the content container, matching the ids assigned in
        // WebContainerLayout.buildLayout.
        progressBar = findViewById(10002);
        container = findViewById(10006);

        // loadWebPage depends on container and webUrl already being set above; if it throws, the
        // error is only logged and the activity stays open with whatever was built.
        try {
            loadWebPage(adType, slotId);
        } catch (Exception e) {
            Logger.error("Error initializing browser: " + e.getMessage());
        }
        // 10003 is the back button and goes to onBackPressed; 10007 (floating close) and 10004
        // (title close) both take the close branch in onClick.
        findViewById(10003).setOnClickListener(this);
        findViewById(10007).setOnClickListener(this);
        findViewById(10004).setOnClickListener(this);

        // The status bar adjustments are skipped when the activity is already finishing.
        if (isFinishing()) {
            Log.w("JuTuiStatusBarUtil", "Activity is null or finishing, skip setStatusBarMode");
            return;
        }
        String manufacturer = Build.MANUFACTURER;
        // 兼容小米处理状态栏深色模式
        if ("Xiaomi".equalsIgnoreCase(manufacturer)) {
            // The dark-mode flag value is read by reflection from the MIUI window params class and
            // passed as both value and mask to the window's setExtraFlags; any missing class or
            // method only logs a warning.
            try {
                Class<?> clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                //反射获取状态栏字体权限[黑色字体图标]
                Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(clazz);
                Method extraFlagField = getWindow().getClass()
                        .getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                Log.w("JuTuiStatusBarUtil", "Set MIUI dark mode failed: " + e.getMessage());
            }
        }

        // 兼容魅族
        if ("Meizu".equalsIgnoreCase(manufacturer)) {
            try {
                //通过反射获取到flyme_flag_dark_icon图标，然后再与旧的flag进行逻辑或运算
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                meizuFlags.setInt(lp, value | bit);
                getWindow().setAttributes(lp);
            } catch (Exception e) {
                Log.w("JuTuiStatusBarUtil", "Set Flyme dark mode failed: " + e.getMessage());
            }
        }

        //设置状态栏浅色模式（深色图标）
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    /**
     * openExternalApp is set to true, so non-http(s) links are launched as external intents. The
     * WebView goes in at index 0 of the container so the floating close button, already added
     * there, stays drawn above it.
     */
    public final void loadWebPage(String adType, String slotId) {
        // 创建WebView
        webView = new JuTuiWebView(this);
        // 设置WebChromeClient
        webView.setWebChromeClient(new JuTuiChromeClient(this));
        webViewClient = new JuTuiWebViewClient(this, this);
        // 设置WebViewClient
        webViewClient.openExternalApp = true;
        webView.setWebViewClient(webViewClient);
        // 将WebView添加到容器
        container.addView(webView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // The tag joins the ad type and slot id with an underscore, e.g. "splash" and "123" give
        // "splash_123"; missing extras become "null" through string concatenation.
        webView.setTag(adType + "_" + slotId);
        // 加载URL
        webView.loadUrl(webUrl);
    }

    /**
     * Goes back through page history first, and closes only when there is no history left.
     */
    @Override
    public final void onBackPressed() {
        // 如果WebView可以返回
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // 否则关闭Activity
            finishCurrentActivity();
            // 调用父类方法
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the back button (10003) is treated as a close.
        int viewId = v.getId();
        if (viewId == 10003) {
            // 返回按钮
            onBackPressed();
        } else {
            // 关闭按钮
            finishCurrentActivity();
        }
    }

    /**
     * finishCurrentActivity already sets webView to null, so this teardown only does work when the
     * activity is destroyed some other way.
     */
    @Override
    public final void onDestroy() {
        // 释放未经关闭流程销毁的WebView
        try {
            if (webView != null) {
                container.removeView(webView);
                webView.stopLoading();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            Logger.error("Error destroying webView: " + e.getMessage());
        }
        super.onDestroy();
        // 清空回调引用，防止内存泄漏
        landingCallback = null;

        // onCreate has usually taken the entry already; removing an absent key leaves the map
        // unchanged.
        if (callbackKey != null) {
            synchronized (callbackLock) {
                pendingCallbacks.remove(callbackKey);
            }
        }
        // 清理deeplinkCounts
        if (webViewClient != null) {
            // Deeplink jump counts belong to this page session and are cleared with it.
            webViewClient.deeplinkCounts.clear();
        }
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here directly, going back in history or closing; every branch
        // returns false and super is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 如果WebView可以回退，则执行回退操作
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return false;
            } else {
                // 否则关闭页面
                finishCurrentActivity();
                return false;
            }
        }
        return false;
    }


    @Override
    public final void onPause() {
        // pauseTimers pauses JavaScript timers for all WebViews in the process, and onResume
        // resumes them.
        try {
            if (webView != null) {
                webView.onPause();
                webView.pauseTimers();
            }
        } catch (Exception e) {
            Logger.error("Error in onPause: " + e.getMessage());
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        try {
            if (webView != null) {
                webView.onResume();
                webView.resumeTimers();
            }
        } catch (Exception e) {
            Logger.error("Error in onResume: " + e.getMessage());
        }
        super.onResume();
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Order matters here: the WebView is detached, stopped and destroyed first, then the landing
     * callback runs once, then the container is emptied and the activity finishes. landingCallback
     * is cleared at the end in every path that returns normally.
     */
    public final void finishCurrentActivity() {
        try {
            // 清理WebView资源
            try {
                if (webView != null) {
                    // 从容器中移除WebView
                    container.removeView(webView);
                    // 停止加载
                    webView.getSettings().setJavaScriptEnabled(false);
                    webView.stopLoading();
                    // 清除所有子视图
                    webView.removeAllViews();
                    // 清除历史记录
                    webView.clearHistory();
                    // 清除缓存
                    webView.clearCache(true);
                    // 释放内存
                    webView.freeMemory();
                    // 销毁WebView
                    webView.destroy();
                    webView = null;
                }
            } catch (Exception e) {
                Logger.error("Error cleaning webView: " + e.getMessage());
            }

            // 执行回调（仅一次）
            LandingPageCallback callback = landingCallback;
            // callbackDone is set before invoking, so even a callback that throws is not run a
            // second time.
            if (callback != null && !callbackDone) {
                callbackDone = true;
                try {
                    callback.invoke();
                } catch (Exception e) {
                    Logger.error("LandingPageCallback error: " + e.getMessage());
                }
            }

            // 清理其他UI组件
            container.removeAllViews();
            // 关闭Activity
            finish();
        } catch (Throwable e) {
            // Errors from the teardown are logged and swallowed; the reference is cleared and the
            // error rethrown only if logging itself fails.
            try {
                Logger.error("Error in finishCurrentActivity: " + e.getMessage());
            } catch (Throwable e1) {
                landingCallback = null;
                throw e1;
            }
        }
        landingCallback = null;
    }

    /**
     * Driven by JuTuiWebViewClient. Page start shows the bar, and page finish or a progress of 100
     * hides it, e.g. start at 10 shows the bar at 10 and finish at 100 hides it. The value is set
     * even when the bar is hidden.
     */
    public final void updateProgress(int progress, boolean isPageStarted, boolean isPageFinished) {
        if (progressBar != null) {
            if (isPageStarted) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (isPageFinished || progress == 100) {
                progressBar.setVisibility(View.GONE);
            }
            progressBar.setProgress(progress);
        }
    }
}
