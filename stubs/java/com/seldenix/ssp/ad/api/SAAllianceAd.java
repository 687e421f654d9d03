// Stand-in for the Seldenix SSP ad SDK's ad loader. There is no ad server: every load reports no fill, so nothing is ever shown (ad SDK, not served).
package com.seldenix.ssp.ad.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.ad.api.nativead.SANativeFeedAdLoadListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;
import com.seldenix.ssp.ad.event.AdnTypeEnum;
import com.seldenix.ssp.ad.event.CurrencyEnum;
import com.seldenix.ssp.ad.event.LoseReasonEnum;

import java.util.Map;

public class SAAllianceAd {
    public static final int ERROR_NO_FILL = 40020;
    private static final String NO_FILL = "no ad";

    public void loadSANativeFeedAd(SAAllianceAdParams params, SANativeFeedAdLoadListener listener) {
        listener.onError(ERROR_NO_FILL, NO_FILL);
    }

    public void loadSAExpressFeedAd(SAAllianceAdParams params, ViewGroup container, SAExpressFeedAdLoadListener listener) {
        listener.onError(ERROR_NO_FILL, NO_FILL);
    }

    public void loadSAInterstitialAd(SAAllianceAdParams params, SAInterstitialAdLoadListener listener) {
        listener.onError(ERROR_NO_FILL, NO_FILL);
    }

    public void loadSARewardAd(SAAllianceAdParams params, SARewardVideoAdLoadListener listener) {
        listener.onError(ERROR_NO_FILL, NO_FILL);
    }

    public void loadSASplashAd(SAAllianceAdParams params, ViewGroup container, int timeoutMs, SASplashAdLoadListener listener) {
        listener.onError(ERROR_NO_FILL, NO_FILL);
    }

    public void showInterstitial(Activity activity) {
    }

    public void showRewardAd(Activity activity) {
    }

    public void showSplash(ViewGroup container) {
    }

    public void notifyBiddingWin(float price, CurrencyEnum currency, AdnTypeEnum adnType, Map<String, Object> params) {
    }

    public void notifyBiddingLose(float price, CurrencyEnum currency, AdnTypeEnum adnType, LoseReasonEnum reason, Map<String, Object> params) {
    }
}
