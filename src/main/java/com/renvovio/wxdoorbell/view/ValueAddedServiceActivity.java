/*
 * Shows a payment web page inside an AgentWeb container built on a JS-bridge WebView, and turns
 * the page's "webNativeCallback" messages into native screens. onStart builds the WebView once and
 * loads a URL from getUrl, which packs the login data, a timestamp and a SHA-1 sign into encoded
 * JSON. An "open" message goes through choosePay to a payment activity, and a "transfer" message
 * opens the authority transfer screen. The gotoActivity flag drops repeat callbacks until the
 * handler clears it 500 ms after a launch. A successful transfer reloads the page, and a
 * successful payment finishes this activity.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.PreAgentWeb;
import com.just.agentweb.WebViewClient;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityCloudStorageDeviceBinding;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.click.ViewClicks;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.KeyManager;

import resources.LocaleUtil;

import bridge.JsCallback;
import bridge.JsCallbackData;
import bridge.WebPageHandler;

public class ValueAddedServiceActivity extends RxAppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ValueAddedServiceActivity";
    /**
     * Static so other screens can ask for a reload; onResume clears it before reloading, so each
     * set causes one reload.
     */
    public static boolean notifyData = false;
    private BridgeWebView mBridgeWebView;
    private PreAgentWeb mPreAgentWeb;
    // 是否锁住正在去其他的地方
    private boolean gotoActivity = false;
    /**
     * Nulled in onDestroy; the WebViewClient callbacks check it, so late page events skip the UI.
     */
    private ActivityCloudStorageDeviceBinding binding = null;
    private String uid;
    /**
     * Read from the intent with a default of 0 and sent as a string in the page parameters.
     */
    private int gms;
    /**
     * Message id the handler treats as "release the gotoActivity lock".
     */
    final private int TAG_CLICK = 1;
    /**
     * Both launchers are registered in onCreate because androidx requires registration before the
     * activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> startTransferAuthorityActivity;
    private ActivityResultLauncher<Intent> gotoPayActivity;
    private Gson gson;

    /**
     * Builds the map, serializes it with Gson, encodes the JSON and puts it into the server's URL
     * template. For example, 12345678 ms gives time "12345", and sign is the SHA-1 hex of the key
     * + uid + "12345".
     */
    private String getUrl(){
        String tempUrl = ServerConfig.getPaypalPageUrl();
        // Integer division drops the milliseconds, so the same seconds string is used in time and
        // in sign.
        long temp = System.currentTimeMillis() / 1000;
        String strClock = String.valueOf(temp);
        Map<String, String> tempHashMap = new HashMap<>();
        tempHashMap.put("language", AppUtils.getLanguage());
        tempHashMap.put("gms", String.valueOf(gms));
        tempHashMap.put("token", App.getLoginToken());
        tempHashMap.put("apikey", "YOUR_API_KEY");
        tempHashMap.put("uuid", uid);
        tempHashMap.put("time", strClock);
        tempHashMap.put("sign", KeyManager.sha1Hex("YOUR_API_KEY" + uid + strClock));
        String url = gson.toJson(tempHashMap);
        // Locale.ENGLISH keeps the formatting the same on every device locale.
        tempUrl = String.format(Locale.ENGLISH, tempUrl, AppUtils.encode(url));
        AppLog.logVerbose("加载：---", tempUrl);
        return tempUrl;
    }

    /**
     * Created as a field during construction on the main thread, so delayed messages run there.
     * Returning false lets default handling go on, which does nothing here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == TAG_CLICK) {
                gotoActivity = false;
            }
            return false;
        }
    });

    private WebViewClient getWebViewClient(){
        return new WebViewClient() {
            // Built when getWebViewClient runs, so mBridgeWebView must already be assigned;
            // onStart creates the WebView before it asks for the client.
            public WebPageHandler pageHandler = new WebPageHandler(mBridgeWebView);
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageHandler.onPageFinished(view, url);
                if (binding != null){
                    // The second button is hidden on any URL containing dgmsPage and shown
                    // everywhere else.
                    if (!url.contains(ServerConfig.dgmsPage)){
                        binding.secondButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.secondButton.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return pageHandler.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // The bridge handler gets the first chance at the URL; only when it declines does
                // default loading apply.
                if (pageHandler.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (binding != null) {
                    // Same check at page start, so the button changes as soon as a navigation
                    // begins, not only when it ends.
                    if (!url.contains(ServerConfig.dgmsPage)){
                        binding.secondButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.secondButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
    }

    /**
     * Gson target for bridge messages, e.g. {"type":"open","model":2} gives type "open" and model
     * 2.
     */
    public static class CallbackMessage {
        public static String OPEN_TYPE = "open", TRANSFER_TYPE = "transfer";
        @SerializedName("type")
        public String type;
        @SerializedName("model")
        public int model;
    };

    /**
     * Server id 3 offers both payment screens in a dialog, ids 1 and 2 go straight to
     * PayPalActivity, and any other id goes to ValueAddedServiceBuyActivity. The model number is
     * passed through unchanged.
     */
    public void choosePay(int model){
        int serverId = ServerConfig.getServerId();
        if (serverId == 3){
            Dialog dialog = new AlertDialog.Builder(this, R.style.BaseTransparentDialog).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_pay, null);
            TextView tv1 = view.findViewById(R.id.tv_1);
            TextView tv2 = view.findViewById(R.id.tv_2);
            TextView tvCancel = view.findViewById(com.renvovio.libpush.R.id.tv_cancel);
            tv1.setText(com.renvovio.libpush.R.string.NewLanguage15);
            tv2.setText(com.renvovio.libpush.R.string.NewLanguage395);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoPayActivity(ValueAddedServiceBuyActivity.class, model);
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoPayActivity(PayPalActivity.class, model);
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // No activity is launched on cancel, so this delayed message is what releases
                    // the bridge lock.
                    handler.sendEmptyMessageDelayed(TAG_CLICK, 500);
                }
            });
            // Not cancelable, so the dialog closes only through one of its three labels, and each
            // of them releases the lock.
            dialog.setCancelable(false);
            dialog.show();
            // Set after show so it replaces the layout the AlertDialog puts in place when it is
            // first shown.
            dialog.setContentView(view);
        } else if (serverId == 1 || serverId == 2) {
            gotoPayActivity(PayPalActivity.class, model);
        } else {
            gotoPayActivity(ValueAddedServiceBuyActivity.class, model);
        }
    }

    /**
     * Passes model and uid to the chosen screen. The lock is released 500 ms later even though
     * this activity stays underneath.
     */
    public void gotoPayActivity(Class<?> activity, int model){
        Intent intent = new Intent(this, activity);
        intent.putExtra("model", model);
        intent.putExtra("uid", uid);
        gotoPayActivity.launch(intent);
        handler.sendEmptyMessageDelayed(TAG_CLICK, 500);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen; second_button2 rebuilds the URL and reloads the page.
        switch (view.getId()){
            case R.id.back_button:{
                finish();
                break;
            }
            case R.id.second_button2:{
                loadUrl();
                break;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initActivity(this);
        // The locale is applied before inflating, so the layout strings are resolved in that
        // locale.
        LocaleUtil.applyLocale(this);
        binding = ActivityCloudStorageDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(com.renvovio.libpush.R.string.NewLanguage379);
        uid = getIntent().getStringExtra("uid");
        // gms must be read before the first getUrl call in onStart.
        gms = getIntent().getIntExtra("gms",0);

        gson = new Gson();

        // Both buttons share onClick, which routes by view id; the returned subscriptions are not
        // kept, hence the CheckResult suppression.
        ViewClicks.clicks(binding.backButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.secondButton).subscribe(this::onClick);

        startTransferAuthorityActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK reloads, so a cancelled transfer leaves the current page
                        // as it is.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            loadUrl();
                        }
                    }
                });
        gotoPayActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                        // A completed payment closes this screen instead of reloading it.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            finish();
                        }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (notifyData){
            notifyData = false;
            loadUrl();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after each return from the background; this guard builds the WebView
        // and does the first load only once.
        if (mBridgeWebView == null){
            mBridgeWebView = new BridgeWebView(this);
            mBridgeWebView.registerHandler(
                    "webNativeCallback",
                    new JsCallback() {
                        @Override
                        public void handle(String obj, JsCallbackData data) {
                            // Locks on the anonymous JsCallback, which is enough because every
                            // callback goes through this one instance. The check and the set of
                            // gotoActivity happen together.
                            synchronized (this){
                                if (gotoActivity) {
                                    return;
                                }
                                gotoActivity = true;
                                CallbackMessage callbackMessage = gson.fromJson(obj, CallbackMessage.class);
                                // A null parse result releases the lock at once, because nothing
                                // will be launched.
                                if (null != callbackMessage) {
                                    if (CallbackMessage.OPEN_TYPE.equalsIgnoreCase(callbackMessage.type)) {
                                        choosePay(callbackMessage.model);
                                    } else if (CallbackMessage.TRANSFER_TYPE.equalsIgnoreCase(callbackMessage.type)){
                                        Intent intent = new Intent(ValueAddedServiceActivity.this, AuthorityTransferActivity.class);
                                        startTransferAuthorityActivity.launch(intent);
                                        // Same 500 ms release as the payment path.
                                        handler.sendEmptyMessageDelayed(TAG_CLICK, 500);
                                    } else {
                                        // Unknown types launch nothing, so the lock is released at
                                        // once.
                                        gotoActivity = false;
                                    }
                                } else {
                                    gotoActivity = false;
                                }
                            }
                        }
                    });
            // The page fills secondContainer with the primary-color progress indicator. ready()
            // returns the PreAgentWeb that loadUrl later calls go() on.
            mPreAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(binding.secondContainer, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    )
                    .useDefaultIndicator(getResources().getColor(R.color.colorPrimary))
                    .setWebViewClient(getWebViewClient())
                    .setWebView(mBridgeWebView)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .createAgentWeb()
                    .ready();
            loadUrl();
        }
    }

    /**
     * Rebuilds the URL on every call, so time and sign are fresh. It needs mPreAgentWeb from
     * onStart, which runs before onResume and before any click or activity result.
     */
    private void loadUrl(){
        mPreAgentWeb.go(getUrl());
    }
}
