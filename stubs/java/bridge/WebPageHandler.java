package bridge;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Stand-in for JsBridge (not served): the page side of the bridge. When a page has loaded it gets
 * window.WebViewJavascriptBridge.callHandler(name, data, responseCallback), which reaches the
 * handlers registered on the BridgeWebView. Calls go through a JavaScript interface, so no URL
 * belongs to the bridge.
 */
public class WebPageHandler {
    private final BridgeWebView webView;

    public WebPageHandler(BridgeWebView webView) {
        this.webView = webView;
    }

    public void onPageFinished(WebView view, String url) {
        if (webView != null) webView.evaluateJavascript(BridgeWebView.PAGE_SCRIPT, null);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
