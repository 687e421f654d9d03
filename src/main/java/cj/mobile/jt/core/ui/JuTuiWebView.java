package cj.mobile.jt.core.ui;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The landing page's web view: JavaScript and DOM storage on, wide view port. */
public final class JuTuiWebView extends WebView {
    public JuTuiWebView(Context context) {
        super(context);
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
    }
}
