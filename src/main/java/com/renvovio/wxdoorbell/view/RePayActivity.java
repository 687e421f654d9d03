/*
 * Shows the web page from the "url" extra inside a bridge-capable WebView hosted by AgentWeb,
 * under a fixed title with a back arrow that closes the screen. Page-finished events and URL
 * overrides are handed to a WebPageHandler. The page reports its outcome through the
 * "webNativeCallback" JS handler: the message "success" closes the screen, and any other message
 * shows a toast. The WebView is destroyed in onDestroy.
 */
package com.renvovio.wxdoorbell.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonParser;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityWebBinding;

import resources.AppContext;
import resources.LocaleUtil;
import bridge.JsCallback;
import bridge.JsCallbackData;
import bridge.WebPageHandler;

public class RePayActivity extends BaseActivity {

    private ActivityWebBinding binding = null;

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            // Built when getWebViewClient is called, so mBridgeWebView must already exist at that
            // point or the handler would wrap null.
            public WebPageHandler pageHandler = new WebPageHandler(mBridgeWebView);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageHandler.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return pageHandler.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // The newer override callback asks the handler first and falls back to the default
                // behaviour only if the handler did not take the URL.
                if (pageHandler.shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        };
    }

    private void initView() {
        binding.titleText.setText(com.renvovio.libpush.R.string.NewLanguage14);
        binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        // Created before the AgentWeb chain below calls getWebViewClient, which the page handler
        // depends on.
        mBridgeWebView = new BridgeWebView(this);
        AgentWeb.with(this).setAgentWebParent(binding.getRoot().<LinearLayout>findViewById(R.id.linear_layout), new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator(getResources().getColor(R.color.deepSkyBlue)).setWebViewClient(getWebViewClient()).setWebView(mBridgeWebView).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).createAgentWeb().ready().go(url);
        mBridgeWebView.registerHandler("webNativeCallback", new JsCallback() {
            @Override
            public void handle(final String data, final JsCallbackData callback) {
                // Posting through the layout's queue runs the finish and toast on the UI thread.
                binding.getRoot().<LinearLayout>findViewById(R.id.linear_layout).post(new Runnable() {
                    @Override
                    public void run() {
                        // Expects the data to be a JSON object with a string "message"; other
                        // shapes throw inside the posted runnable.
                        String message = new JsonParser().parse(data).getAsJsonObject().get("message").getAsString();
                        if (message.equals("success")) {
                            finish();
                        } else {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage22));
                        }
                        // The reply echoes the received data with a "success" prefix whatever the
                        // outcome was.
                        callback.reply("success" + data);
                    }
                });
            }
        });
    }

    private BridgeWebView mBridgeWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    public void onDestroy() {
        // Destroying the WebView before super.onDestroy releases it, and setting it to null stops
        // later use.
        if (mBridgeWebView != null) {
            mBridgeWebView.destroy();
            mBridgeWebView = null;
        }
        super.onDestroy();
        binding = null;
    }
}
