package cj.mobile.jt.core.interstitial.api;

import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.interfaces.BaseAd;
import cj.mobile.jt.core.modle.AdRecord;

/** An interstitial ad of a response (shown in a window by InterstitialPresenter). */
public final class InterstitialAdImpl extends BaseAd {
    public InterstitialAdImpl(AdRecord adRecord, int style, JuTuiAdSlot slot) {
        super(adRecord, style, slot);
    }
}
