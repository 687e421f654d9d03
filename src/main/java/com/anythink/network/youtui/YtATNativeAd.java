/*
 * Abstract contract for native ad loaders: a subclass loads through the given SAAllianceAd using
 * the placement, user and extra info. It reports results through AdListener and releases its
 * resources in destroy.
 */
package com.anythink.network.youtui;

import android.app.Activity;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;
import java.util.Map;

/**
 * 优推原生广告抽象基类。接口和 AdListener 带 {@link SAAllianceAd} 引用，
 * 用于把底层 SDK 的 ad 对象透传给 {@code onNativeAdDataLoaded(..., saAllianceAd, ecpm)}。
 */
public abstract class YtATNativeAd {

    public abstract void destroy();

    public abstract void loadAd(Activity activity, SAAllianceAd saAllianceAd, String posId, String userId, String extraInfo,
                                Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public interface AdListener {
        void onNativeAdDataLoaded(List<CustomNativeAd> nativeAds, SAAllianceAd saAllianceAd, double ecpm);

        void onNativeAdFailToLoad(String errorCode, String errorMsg);

        void onNativeAdLoadSuccess(List<CustomNativeAd> nativeAds, SAAllianceAd saAllianceAd, double ecpm);
    }
}
