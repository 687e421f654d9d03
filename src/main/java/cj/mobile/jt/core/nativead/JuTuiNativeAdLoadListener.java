package cj.mobile.jt.core.nativead;

import java.util.List;

import cj.mobile.jt.core.modle.AdError;

/** Result of a native ad load: the ads, or why there are none. */
public interface JuTuiNativeAdLoadListener {
    void onAdLoadSuccess(List<JuTuiNativeAdData> ads);

    void onAdLoadFail(AdError error);
}
