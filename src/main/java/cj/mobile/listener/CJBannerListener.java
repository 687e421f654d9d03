package cj.mobile.listener;

/** Events of a shown banner ad. */
public interface CJBannerListener {
    void onShow();

    void onClick();

    void onClose();
}
