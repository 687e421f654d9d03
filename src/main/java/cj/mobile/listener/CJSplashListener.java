package cj.mobile.listener;

/** Events of a shown splash ad. */
public interface CJSplashListener {
    void onShow();

    void onClick();

    void onClose();
}
