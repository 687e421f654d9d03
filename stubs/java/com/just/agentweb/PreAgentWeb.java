package com.just.agentweb;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for AgentWeb (not served): the page put into its parent, with a thin progress bar
 * over it that hides when the page has loaded.
 */
public class PreAgentWeb {
    private final WebView webView;

    PreAgentWeb(AgentWeb.AgentBuilder b) {
        webView = b.webView != null ? b.webView : new WebView(b.activity);
        FrameLayout frame = new FrameLayout(b.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar bar = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
        frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * b.activity.getResources().getDisplayMetrics().density)));
        if (b.parent != null) b.parent.addView(frame, b.layoutParams);
        webView.setWebViewClient(b.webViewClient != null ? b.webViewClient : new WebViewClient());
        WebChromeClient chrome = b.webChromeClient;
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                bar.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
                if (chrome != null) chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chrome != null) chrome.onReceivedTitle(view, title);
            }
        });
    }

    public PreAgentWeb ready() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) webView.loadUrl(url);
        return new AgentWeb(webView);
    }
}
