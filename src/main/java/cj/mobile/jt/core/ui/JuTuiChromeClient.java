package cj.mobile.jt.core.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the page's load progress in the landing page's bar. */
public final class JuTuiChromeClient extends WebChromeClient {
    public final JuTuiWebActivity activity;

    public JuTuiChromeClient(JuTuiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.updateProgress(newProgress, false, false);
    }
}
