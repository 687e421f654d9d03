package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import bridge.JsCallback;

/**
 * Stand-in for JsBridge's BridgeWebView (library not served), over the platform WebView.
 * registerHandler(name, handler) registers a native handler; the page reaches it through the
 * script WebPageHandler puts in, and the handler's reply goes back to the page's response callback.
 */
public class BridgeWebView extends WebView {

    public static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;var n=0,cbs={};"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var id='cb'+(++n);if(cb)cbs[id]=cb;"
            + "NativeBridge.call(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "_reply:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};})();";

    private final Map<String, JsCallback> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "NativeBridge");
    }

    public void registerHandler(String handlerName, JsCallback handler) {
        handlers.put(handlerName, handler);
    }

    @JavascriptInterface
    public void call(String name, String data, String callbackId) {
        JsCallback handler = handlers.get(name);
        if (handler == null) return;
        handler.handle(data, reply -> post(() -> evaluateJavascript(
                "WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply) + ")", null)));
    }
}
