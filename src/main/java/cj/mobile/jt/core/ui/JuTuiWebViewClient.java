/*
 * Lets http and https pages load inside the WebView and diverts any other scheme to
 * handleDeeplink. handleDeeplink checks per-scheme jump limits from SecurityConfig's blackList
 * against counts kept in deeplinkCounts, then, when openExternalApp is set, fires an ACTION_VIEW
 * intent with an optional referrer. Page start and finish are forwarded to the hosting activity's
 * updateProgress; callback is cast to JuTuiWebActivity, so it must be that class.
 */
package cj.mobile.jt.core.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.StringUtils;
import cj.mobile.jt.core.modle.SecurityConfig;

import java.util.HashMap;

/**
 * WebView客户端
 */
public final class JuTuiWebViewClient extends WebViewClient {
    public final WebPageCallback callback;
    public boolean openExternalApp = false;

    public final Context context;
    /**
     * Per-scheme jump counter: the first hit stores 0 and each later hit adds one;
     * JuTuiWebActivity clears it in onDestroy.
     */
    public final HashMap<String, Integer> deeplinkCounts = new HashMap<>();

    public JuTuiWebViewClient(Context context, WebPageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * This string overload never intercepts, so on platform versions that call only this overload
     * no URL is diverted to handleDeeplink.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            String url = request.getUrl().toString();
            // Empty URLs and URLs without a scheme get the default handling.
            if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            String scheme = Uri.parse(url).getScheme().toLowerCase();
            // 只拦截非 http/https 的 scheme
            if (scheme.equals("http") || scheme.equals("https")) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            String packageName = callback != null ? ((JuTuiWebActivity) callback).replacePkg : null;
            handleDeeplink(context, url, packageName);
            // Returning true keeps the WebView from loading the URL, even when handleDeeplink
            // blocks the jump or openExternalApp is false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    public final void handleDeeplink(Context context, String url, String packageName) {
        try {
            String scheme = Uri.parse(url).getScheme();

            HashMap<String, Integer> blackList = SecurityConfig.getInstance().blackList;
            if (null != blackList) {
                // The blackList scheme is matched exactly and is case-sensitive, unlike the
                // lowercase test above. With a limit of 2, the first hit counts 0 and the second
                // counts 1, and both jump; the third counts 2 and is blocked. A limit of 0 blocks
                // the first hit, and a null limit always blocks.
                for (String key : blackList.keySet()) {
                    if (!TextUtils.isEmpty(key) && scheme != null && scheme.equals(key)) {
                        if (deeplinkCounts.containsKey(scheme)) {
                            Integer getCount = deeplinkCounts.get(scheme);
                            if (getCount != null) {
                                deeplinkCounts.put(scheme, getCount + 1);
                            }
                        } else {
                            deeplinkCounts.put(scheme, 0);
                        }

                        Integer realCount = blackList.get(scheme);
                        Integer jumpCount = deeplinkCounts.get(scheme);

                        // 未超过允许次数则继续
                        if (realCount != null && jumpCount != null && jumpCount < realCount) {
                            continue;
                        }
                        Logger.info("Deeplink blocked: " + scheme);
                        return;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Any error in the limit check is swallowed above, and the jump then goes ahead as if the
        // scheme had no limit.
        if (openExternalApp) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                if (!StringUtils.isEmpty(packageName)) {
                    intent.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://" + packageName));
                }

                // When no app handles the scheme, startActivity throws, and the catch below only
                // logs it.
                context.startActivity(intent);
                Logger.info("has app deepLink jump success");
            } catch (Exception e) {
                Logger.info("no app deepLink jump failed");
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request,
            WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (callback != null) {
            // The WebView's current progress is passed with the page-started flag, which makes the
            // activity show its progress bar.
            int progress = view.getProgress();
            ((JuTuiWebActivity) callback).updateProgress(progress, true, false);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) {
            int progress = view.getProgress();
            ((JuTuiWebActivity) callback).updateProgress(progress, false, true);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }
}
