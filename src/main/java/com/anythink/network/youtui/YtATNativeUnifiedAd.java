/*
 * Loads a single self-render native feed ad from the SDK and wraps it in a YtATFeedAd. The
 * activity and mute setting are passed to the wrapper, and the ad is reported to the listener as a
 * one-item list together with its parsed ECPM. Unlike the template path, there is no render step
 * or separate data-loaded callback; success is reported as soon as the data arrives.
 */
package com.anythink.network.youtui;

import android.app.Activity;
import android.text.TextUtils;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceNativeFeedAdData;
import com.seldenix.ssp.ad.api.nativead.SANativeFeedAdLoadListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YtATNativeUnifiedAd extends YtATNativeAd {

    private final String tag = YtATNativeUnifiedAd.class.getSimpleName();
    private final AdListener listener;

    public YtATNativeUnifiedAd(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void loadAd(final Activity activity, final SAAllianceAd allianceAd, String placementId, String userId,
                       String userDid, Map<String, Object> tkSelfRenderJsonObject, Map<String, Object> localMap) {

        try {
            // The same mute value goes into the request and into the YtATFeedAd wrapper.
            final boolean mute = YtATConst.resolveVideoMuted(tkSelfRenderJsonObject, 1);

            String thread = Thread.currentThread().getName();
            SAAllianceAdParams adRequest = new SAAllianceAdParams();
            adRequest.setPosId(placementId);
            adRequest.setMute(mute);
            adRequest.setUserId(userId);
            // Extra info is only attached when userDid is non-empty.
            if (!TextUtils.isEmpty(userDid)) adRequest.setExtraInfo(userDid);

            allianceAd.loadSANativeFeedAd(adRequest, new SANativeFeedAdLoadListener() {
                @Override
                public void onError(int adErrorCode, String message) {
                    if (listener != null) listener.onNativeAdFailToLoad(String.valueOf(adErrorCode), message);
                }

                @Override
                public void onResourceLoad() {
                }

                @Override
                public void onNativeFeedAdLoad(SAAllianceNativeFeedAdData nativeFeedAdData) {
                    // A null payload is reported as a load failure instead of producing an empty
                    // success list.
                    if (nativeFeedAdData == null) {
                        if (listener != null) listener.onNativeAdFailToLoad("", "native feed data is null");
                        return;
                    }
                    long ecpm = YtATConst.parseEcpm(nativeFeedAdData.getECPM());
                    List<CustomNativeAd> feedDataList = new ArrayList<CustomNativeAd>(1);
                    YtATFeedAd ytFeedAd = new YtATFeedAd(activity, nativeFeedAdData, mute);
                    feedDataList.add(ytFeedAd);
                    // Success is reported directly from the data callback, with the list always
                    // holding exactly one ad.
                    if (listener != null) listener.onNativeAdLoadSuccess(feedDataList, allianceAd, ecpm);
                }
            });

        } catch (Throwable e) {
            // Exceptions while building or submitting the request become a load failure with an
            // empty code.
            if(listener != null) listener.onNativeAdFailToLoad("", "loadAd exception:" + e.getMessage());
        }
    }
}
