package cj.mobile.listener;

/** Events of a shown interstitial ad. */
public interface CJInterstitialListener {
    void onShow();

    void onClick();

    void onClose();
}
