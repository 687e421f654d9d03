/*
 * Hosts a WebView that loads the page named by the url intent extra, with a progress bar, a
 * tap-to-retry error area and pull-to-refresh. loadWeb clears the isSuccess and isError flags and
 * starts the load. The WebViewClient sets the flags as the main frame finishes or fails, and the
 * WebChromeClient moves the progress bar only while both are false. A ViewPager with
 * HelpPagerAdapter builds one WebView per entry in path and drives the indicator as pages scroll.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import app.media.AppLog;
import app.media.AppUtils;
import resources.AppContext;
import resources.LocaleUtil;

public class IntroductionActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page URLs for the pager; the list size is the page count.
     */
    private List<String> path = new ArrayList<>();
    private ViewPagerIndicator indicator;
    private ViewPager vpHelp;
    private TextView tvTitle;
    private TextView tvSkip;
    private ImageButton btnBack;
    private String TAG = "Introduction>>";
    private HelpPagerAdapter adapter;
    private WebView wbData;
    private ProgressBar pbLoading;
    private LinearLayout ltError;
    private SwipeRefreshLayout srlHelp;
    /**
     * Set by a main-frame load error and cleared by loadWeb. While it is true, the finished
     * callback keeps the error area showing.
     */
    private boolean isError = false;
    /**
     * Set when the target page finishes without error; after that, progress updates are ignored.
     */
    private boolean isSuccess = false;
    /**
     * The target page. The WebView callbacks compare incoming URLs with it by exact string
     * equality.
     */
    private String url = "";


    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        indicator = findViewById(R.id.indicator);
        vpHelp = findViewById(R.id.vp_help);
        tvTitle = findViewById(R.id.tv_title);
        btnBack = findViewById(R.id.btn_back);
        tvSkip = findViewById(R.id.tv_skip);
        wbData = findViewById(R.id.wb_data);
        pbLoading = findViewById(R.id.pb_loading);
        ltError = findViewById(R.id.lt_error);
        srlHelp = findViewById(R.id.srl_help);
        tvTitle.setText(R.string.ConfigViewLanguage33);
        adapter = new HelpPagerAdapter();
        vpHelp.setAdapter(adapter);
        /*WebSettings设置WebView属性,能够执行Javascript脚本*/
        WebSettings settings = wbData.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadsImagesAutomatically(true); // 加载图片
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置可以自适应屏幕，自动布局
        settings.setDefaultFontSize(20); // 设置字体大小
        settings.setDisplayZoomControls(false);// 去掉默认的缩放控制条
        //设置不支持访问文件
        settings.setAllowFileAccess(false);
        //是否支持地理位置
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        wbData.requestFocus();
        // Starts with an empty HTML document; onCreate then requests the real page through
        // loadWeb.
        wbData.loadData("", "text/html", "UTF-8");

    }

    private void initStatus() {
        isSuccess = false;
        isError = false;
    }

    private void initEvent() {
        vpHelp.addOnPageChangeListener(this);
        btnBack.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        wbData.setWebChromeClient(webChromeClient);
        wbData.setWebViewClient(webViewClient);
        ltError.setOnClickListener(this);
        srlHelp.setOnRefreshListener(this);
    }

    /**
     * Pager pages get only these three settings, not the full set given to wbData.
     */
    private void initWebView(WebView webView) {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过js打开新窗口
        webView.getSettings().setJavaScriptEnabled(true);// 设置是否开启JavaScript执行。默认为false。
        webView.getSettings().setAllowFileAccess(false); // 不支持访问文件
    }

    /**
     * Clearing the flags first lets a retry after an error show progress and the page again.
     */
    private void loadWeb() {
        initStatus();
        wbData.loadUrl(url);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        public void onPageFinished(WebView view, String url) {
            // Only the exact target URL changes these views, so a different page such as a
            // followed link does not hide the spinner. The refresh indicator stops for any
            // finished page.
            if (url.equals(IntroductionActivity.this.url)) {
                // WebView still reports a finished page after an error, so this check keeps the
                // error area from being swapped for the failed page.
                if (!isError) {
                    wbData.setVisibility(View.VISIBLE);
                    ltError.setVisibility(View.GONE);
                    isSuccess = true;
                }
                pbLoading.setVisibility(View.GONE);
            }
            srlHelp.setRefreshing(false);
            AppLog.logVerbose(TAG, "onPageFinished: " + url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppLog.logVerbose(TAG, "onPageStarted: " + url);
            boolean isUrl = url.equals(IntroductionActivity.this.url);
            // For the target URL the WebView and spinner reappear; the error area stays visible
            // until onPageFinished hides it.
            if (isUrl) {
                wbData.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            AppLog.logDebug(TAG, "onReceivedError: " + error.toString());
            // A main-frame failure shows the retry area; the spinner is stopped in every case.
            if (request.isForMainFrame()) {
                isError = true;
                wbData.setVisibility(View.GONE);
                pbLoading.setVisibility(View.GONE);
                ltError.setVisibility(View.VISIBLE);
            }
            srlHelp.setRefreshing(false);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.logVerbose(TAG, "shouldOverrideUrlLoading: " + url);
            // Returning the default lets the WebView open each link itself; the override only adds
            // logging.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // After success or failure the bar is hidden, so later progress values are dropped.
            if (!isSuccess && !isError) {
                pbLoading.setProgress(newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            dialog.setMessage(message).setPositiveButton(AppContext.getString(R.string.ConfigViewLanguage1), null);
            dialog.setCancelable(false);
            dialog.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Tapping the error area retries the same URL.
            case R.id.lt_error:
                loadWeb();
                break;
            case R.id.tv_skip:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        // A value of 0 from getScreenOrientation locks landscape and 1 locks portrait; any other
        // value leaves orientation unset.
        int rotation = AppUtils.getScreenOrientation();
        if (rotation == 0) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation == 1) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_introduction);
        // initView must bind the views and read url before initEvent attaches listeners and
        // loadWeb starts the load.
        initView();
        initEvent();
        loadWeb();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the pager's scroll position and offset to the indicator so it tracks the current
        // page.
        indicator.scroll(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads; the refresh spinner stops in onPageFinished or onReceivedError.
        loadWeb();
    }

    public class HelpPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return path.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new WebView added to the container, and that view is returned as
            // the pager's key.
            WebView webView = new WebView(IntroductionActivity.this);
            initWebView(webView);
            webView.loadUrl(path.get(position));
            container.addView(webView);
            return webView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // This works because instantiateItem returns the page view itself.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's WebView when the pager discards it.
            container.removeView((View) object);
        }
    }

}
