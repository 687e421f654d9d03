package cj.mobile.jt.common.utils;

/** Called once when the ad's landing page is closed. */
public interface LandingPageCallback {
    void invoke();
}
