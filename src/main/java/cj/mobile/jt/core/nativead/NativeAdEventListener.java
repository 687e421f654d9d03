package cj.mobile.jt.core.nativead;

import cj.mobile.jt.core.modle.AdError;

/** Events of a native ad the media renders itself. */
public interface NativeAdEventListener {
    void onAdExposed();

    void onAdClicked();

    void onAdClosed();

    void onShowError(AdError error);
}
