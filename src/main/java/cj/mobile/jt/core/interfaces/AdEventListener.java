package cj.mobile.jt.core.interfaces;

import cj.mobile.jt.core.modle.AdError;

/** Events of a shown ad. */
public interface AdEventListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdClicked();

    void onShowError(AdError error);
}
