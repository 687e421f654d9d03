package cj.mobile.jt.core.ui;

/** Told of the page's load progress. */
public interface WebPageCallback {
    void updateProgress(int progress, boolean isPageStarted, boolean isPageFinished);
}
