/*
 * Hosts a web payment page in a BridgeWebView managed by AgentWeb, and returns to the order list
 * when the page calls back. onCreate reads the "model" and "uid" extras and wires the title-bar
 * buttons. onStart builds the web view once, registers the "webNativeCallback" JavaScript handler
 * and loads the signed URL from getUrl. The handler runs doOnWebCallback, which sets the refresh
 * flags of OrderActivity and ValueAddedServiceActivity, opens OrderActivity and finishes with
 * RESULT_OK.
 */
package com.renvovio.wxdoorbell.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.PreAgentWeb;
import com.just.agentweb.WebViewClient;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityCloudStorageDeviceBinding;

import app.click.ViewClicks;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.KeyManager;
import resources.LocaleUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import bridge.JsCallback;
import bridge.JsCallbackData;
import bridge.WebPageHandler;

public class PayPalActivity extends BaseActivity implements View.OnClickListener {
    private ActivityCloudStorageDeviceBinding binding = null;
    private AgentWeb mAgentWeb;
    private BridgeWebView mBridgeWebView;
    private PreAgentWeb mPreAgentWeb;
    private int mModel;
    private String uid;

    /**
     * Called from the JavaScript handler; the data the page sends is not read.
     */
    private void doOnWebCallback() {
        OrderActivity.refreshData = true;
        ValueAddedServiceActivity.notifyData = true;
        startActivity(new Intent(PayPalActivity.this, OrderActivity.class));
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Puts the query values in a JSON object, URL-encodes it and inserts it into the server's URL
     * pattern; Locale.ENGLISH makes String.format independent of the device locale. Only the
     * pattern is logged, not the parameters.
     */
    private String getUrl() {
        String key = "YOUR_API_KEY";
        String mainUrl = ServerConfig.getPaypalMainUrl();
        // Seconds, not milliseconds: 12345678 ms becomes "12345". The same string feeds both the
        // "time" field and the sign input.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("language", AppUtils.getLanguage());
        map.put("model", String.valueOf(mModel));
        map.put("token", App.getLoginToken());
        map.put("uuid", uid);
        map.put("apikey", key);
        map.put("time", time);
        // The sign input concatenates key, uid and time in that order, using the same values
        // placed in the map.
        map.put("sign", KeyManager.sha1Hex(key + uid + time));
        String params = new Gson().toJson(map);
        String url = String.format(Locale.ENGLISH, mainUrl, AppUtils.encode(params));
        AppLog.logVerbose("地址", ">>>" + mainUrl + "<<<");
        return url;
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            // Created together with this client, so mBridgeWebView must already exist; onStart
            // builds it before calling getWebViewClient.
            public WebPageHandler handler = new WebPageHandler(mBridgeWebView);

            @Override
            public void onPageFinished(WebView view, String url) {
                handler.onPageFinished(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handler.shouldOverrideUrlLoading(view, url);
            }

            // The bridge handler gets first pick; URLs it does not claim fall through to
            // AgentWeb's default handling, while the string overload above returns the handler's
            // answer directly.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest
                    request) {
                if (handler.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    private void loadUrl() {
        mAgentWeb = mPreAgentWeb.go(getUrl());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonTopView_backButton:
                // Back closes the screen when no page is loaded, or when mAgentWeb.back() returns
                // false.
                if (mAgentWeb == null) {
                    finish();
                } else if (!mAgentWeb.back()) {
                    finish();
                }
                break;
            // Opens the order list on top, without closing this screen.
            case R.id.common_top_view_rigth_button:
                startActivity(new Intent(PayPalActivity.this, OrderActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityCloudStorageDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleText.setText(com.renvovio.libpush.R.string.NewLanguage379);
        binding.getRoot().<LinearLayout>findViewById(R.id.right_layout).setVisibility(View.VISIBLE);

        mModel = getIntent().getIntExtra("model", -10086);

        // -10086 is the default returned when no "model" extra was passed. The screen then
        // finishes at once, and because finish() is called inside onCreate, onStart does not run
        // and no page is loaded.
        if (mModel == -10086) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        uid = getIntent().getStringExtra("uid");

        ViewClicks.clicks(binding.getRoot().<android.widget.Button>findViewById(R.id.commonTopView_backButton)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.Button>findViewById(R.id.common_top_view_rigth_button)).subscribe(this::onClick);
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy and then nulled, so it is destroyed only once.
        if (mBridgeWebView != null) {
            mBridgeWebView.destroy();
            mBridgeWebView = null;
        }
        super.onDestroy();
        binding = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible; the null check limits creating the
        // web view, registering the handler and loading the page to the first time.
        if (mBridgeWebView == null) {
            mBridgeWebView = new BridgeWebView(this);

            mBridgeWebView.registerHandler("webNativeCallback", new JsCallback() {
                @Override
                public void handle(String data, JsCallbackData jsCallbackData) {
                    doOnWebCallback();
                }
            });

            // Order matters: the client is built after mBridgeWebView so its bridge handler wraps
            // this view, and ready() prepares AgentWeb before loadUrl calls go().
            mPreAgentWeb = AgentWeb.with(this).setAgentWebParent(binding.getRoot().<LinearLayout>findViewById(R.id.web_container), new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(getResources().getColor(R.color.theme_accent))
                    .setWebViewClient(getWebViewClient())
                    .setWebView(mBridgeWebView)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .createAgentWeb()
                    .ready();
            loadUrl();
        }
    }
}
