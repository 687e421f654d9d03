/*
 * Shows a web page in an AgentWeb view placed inside a layout container; the URL comes from an
 * intent extra, and the activity finishes at once if it is empty. Unless an extra turns it off, a
 * language query parameter is added to the URL. The title bar shows a string resource from the
 * extras when one is given, or else the page's own title. A close button is visible whenever the
 * web view has history to go back to, and the back button steps back through that history before
 * it leaves.
 */
package com.renvovio.wxdoorbell.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.renvovio.wxdoorbell.R;

import resources.AppContext;
import resources.LocaleUtil;

import app.media.AppUtils;
import app.media.AppLog;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WebActivity";
    public static final String WEB_URL = "webUrl";
    public static final String WEB_TITLE = "title";
    public static final String WEB_TYPE = "type";
    public static final String WEB_ADD_LANGUAGE = "addLanguage";

    private ImageButton btnBack;
    private ImageView ivX;
    private AgentWeb mAgentWeb;
    private LinearLayout llWebParent;
    /**
     * String resource id for the title, taken from the extra; 0 means use the page's own title.
     */
    private int title = 0;
    private String webUrl;
    private TextView tvTitle;

    /**
     * Needs initView first, because it uses the title view and the web parent. For example, a URL
     * ending in ?id=5 gets &language= plus the language added, while a URL with no '?' gets
     * ?language= plus the language instead.
     */
    private void initData() {
        webUrl = getIntent().getStringExtra(WEB_URL);
        title = getIntent().getIntExtra(WEB_TITLE, 0);
        int type = getIntent().getIntExtra(WEB_TYPE, 0);
        boolean addLanguage = getIntent().getBooleanExtra(WEB_ADD_LANGUAGE, true);
        // Returns before the web view is built.
        if (TextUtils.isEmpty(webUrl)) {
            finish();
            return;
        }
        String language = AppUtils.getLanguage();
        if (addLanguage) {
            if (webUrl.contains("?")) {
                webUrl = webUrl + "&language=" + language;
            } else {
                webUrl = webUrl + "?language=" + language;
            }
        }
        AppLog.logVerbose("123mtr", "FEED: " + webUrl);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWebParent, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件。
                .useDefaultIndicator(getResources().getColor(R.color.white))//设置进度条颜色。
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(webUrl);
        // Starting title; onReceivedTitle replaces it once the page reports a title.
        tvTitle.setText(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage44));
    }


    private void initView() {
        btnBack = findViewById(R.id.btnBack);
        ivX = findViewById(R.id.ivX);
        tvTitle = findViewById(com.renvovio.libpush.R.id.tv_title);
        llWebParent = findViewById(R.id.clWeb);

        btnBack.setOnClickListener(this);
        ivX.setOnClickListener(this);
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A nonzero id from the extras wins over the page's title.
            if (WebActivity.this.title == 0) {
                tvTitle.setText(title);
            } else {
                tvTitle.setText(WebActivity.this.title);
            }
        }
    };

    /**
     * All three page callbacks apply the same rule: the close button shows only when there is
     * history to go back to. INVISIBLE keeps the button's space in the layout.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (view.canGoBack()) {
                ivX.setVisibility(View.VISIBLE);
            } else {
                ivX.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (view.canGoBack()) {
                ivX.setVisibility(View.VISIBLE);
            } else {
                ivX.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (view.canGoBack()) {
                ivX.setVisibility(View.VISIBLE);
            } else {
                ivX.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (!mAgentWeb.back()) {
                    finish();
                }
                break;
            case R.id.ivX:
                finish();
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        setContentView(R.layout.activity_web);
        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
