/*
 * Requests a batch of template feed ads from the SDK, drops null entries and wraps each remaining
 * ad in a YtATExpressAd. The wrappers are handed to the listener through onNativeAdDataLoaded
 * right away; then every ad is rendered. Each render callback updates a shared slot array and an
 * atomic countdown. When the countdown reaches zero, one final onNativeAdLoadSuccess or
 * onNativeAdFailToLoad call is made, carrying only the ads that rendered with a view. Click, close
 * and show events go to the matching wrapper by index and are dropped once that slot has been
 * cleared.
 */
package com.anythink.network.youtui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 优推变现联盟平台模板信息流扩展广告
 *
 */
public class YtATNativeExpressAd extends YtATNativeAd {

    private final String tag = YtATNativeExpressAd.class.getSimpleName();
    /**
     * Receives every load result; it may be null, so every call on it is guarded.
     */
    private final YtATNativeAd.AdListener listener;

    public YtATNativeExpressAd(YtATNativeAd.AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
    }

    /**
     * Any exception thrown while the request is being built or submitted is caught at the end and
     * reported as a load failure with an empty code.
     */
    @Override
    public void loadAd(final Activity activity, final SAAllianceAd allianceAd, String placementId,
                       String userId, String userDid, Map<String, Object> tkSelfRenderJsonObject,
                       Map<String, Object> localMap) {
        try {
            final boolean mute = YtATConst.resolveVideoMuted(tkSelfRenderJsonObject, 1);
            // The screen width in pixels goes through dpToPx, which divides by display density:
            // 1080 px at density 3.0 gives 360.
            final int screenWidth = dpToPx(activity,
                    activity.getResources().getDisplayMetrics().widthPixels);
            // A height of 0 means no accepted height is sent, because only positive sizes are set
            // on the request below.
            int expressWidth = screenWidth, expressHeight = 0;
            // A malformed key_width or key_height is swallowed here. Any value already parsed is
            // kept: a valid key_width with key_height "abc" keeps the parsed width and leaves the
            // height at 0.
            try {
                if (localMap != null && localMap.containsKey("key_width")) {
                    expressWidth = dpToPx(activity, Integer.parseInt(localMap.get("key_width").toString()));
                }
                if (localMap != null && localMap.containsKey("key_height")) {
                    expressHeight = dpToPx(activity, Integer.parseInt(localMap.get("key_height").toString()));
                }
            } catch (Throwable ignored) {
            }
            String thread = Thread.currentThread().getName();
            SAAllianceAdParams adRequest = new SAAllianceAdParams();
            adRequest.setPosId(placementId);
            adRequest.setMute(mute);
            adRequest.setUserId(userId);
            // Extra info is only attached when userDid is non-empty.
            if (!TextUtils.isEmpty(userDid)) adRequest.setExtraInfo(userDid);
            if (expressWidth > 0) adRequest.setExpressViewAcceptedWidth(expressWidth);
            if (expressHeight > 0) adRequest.setExpressViewAcceptedHeight(expressHeight);

            allianceAd.loadSAExpressFeedAd(adRequest, null, new SAExpressFeedAdLoadListener() {
                @Override
                public void onError(int adErrorCode, String message) {
                    // The SDK's numeric error code is passed on as a string.
                    if (listener != null) listener.onNativeAdFailToLoad(String.valueOf(adErrorCode), message);
                }

                @Override
                public void onResourceLoad() {
                }

                @Override
                public void onExpressFeedAdLoad(List<SAExpressFeedAd> ads) {
                    // An empty or null batch fails at once, and no render is attempted.
                    if (ads == null || ads.isEmpty()) {
                        if (listener != null) listener.onNativeAdFailToLoad("", "express list is null");
                        return;
                    }
                    // Null entries are filtered out so indexes in valid, tracked and the render
                    // callbacks all refer to the same ad.
                    List<SAExpressFeedAd> valid = new ArrayList<>(ads.size());
                    for (SAExpressFeedAd ad : ads) {
                        if (ad != null) valid.add(ad);
                    }
                    if (valid.isEmpty()) {
                        if (listener != null) listener.onNativeAdFailToLoad("", "express list contains only null items");
                        return;
                    }
                    // 选首条非 null 的 ecpm 作为整组代表
                    final long ecpm = YtATConst.parseEcpm(valid.get(0).getECPM());
                    final int total = valid.size();

                    // Slot i holds the wrapper for valid.get(i) until its render fails, when it is
                    // set to null; a null slot both excludes the ad from the final list and
                    // silences its later events.
                    final YtATExpressAd[] tracked = new YtATExpressAd[total];
                    final List<CustomNativeAd> ytAdList = new ArrayList<>(total);
                    for (int i = 0; i < total; i++) {
                        tracked[i] = new YtATExpressAd(valid.get(i), null);
                        ytAdList.add(tracked[i]);
                    }
                    // Fires before rendering, so the listener sees every wrapper even if some
                    // later fail to render.
                    if (listener != null) listener.onNativeAdDataLoaded(ytAdList, allianceAd, ecpm);

                    // remaining counts render callbacks still outstanding; finished guarantees the
                    // final report is sent at most once.
                    final AtomicInteger remaining = new AtomicInteger(total);
                    final AtomicBoolean finished = new AtomicBoolean(false);

                    for (int i = 0; i < total; i++) {
                        final int idx = i;
                        final SAExpressFeedAd ad = valid.get(i);
                        ad.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {
                            @Override
                            public void onAdClick() {
                                // 单条独立 click，不聚合
                                YtATExpressAd cur = tracked[idx];
                                if (cur != null) cur.notifyAdClicked();
                            }

                            @Override
                            public void onAdClose() {
                                // 单条独立 close，不聚合
                                YtATExpressAd cur = tracked[idx];
                                if (cur != null) cur.notifyAdDislikeClick();
                            }

                            @Override
                            public void onAdShow() {
                                // 单条独立 show，不聚合
                                YtATExpressAd cur = tracked[idx];
                                if (cur != null) cur.notifyAdImpression();
                            }

                            @Override
                            public void onRenderFail(int renderErrorCode, String message) {
                                // Clearing the slot drops this ad from the final list and makes
                                // its click, close and show callbacks do nothing.
                                tracked[idx] = null;
                                // Example with three ads whose renders end fail, success, success:
                                // remaining goes 2, 1, 0, and only the third callback builds and
                                // sends the result.
                                if (remaining.decrementAndGet() == 0 && finished.compareAndSet(false, true)) {
                                    List<CustomNativeAd> success = new ArrayList<>(total);
                                    long successEcpm = ecpm;
                                    for (int k = 0; k < total; k++) {
                                        if (tracked[k] != null) {
                                            success.add(tracked[k]);
                                            // The reported price comes from the first surviving ad
                                            // in index order. If ad 0 failed and ad 1 rendered, ad
                                            // 1's ECPM is used.
                                            if (success.size() == 1) {
                                                successEcpm = YtATConst.parseEcpm(valid.get(k).getECPM());
                                            }
                                        }
                                    }
                                    if (success.isEmpty()) {
                                        if (listener != null) listener.onNativeAdFailToLoad("", "all renders failed");
                                    } else {
                                        if (listener != null) listener.onNativeAdLoadSuccess(success, allianceAd, successEcpm);
                                    }
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view) {
                                // A successful render without a view is treated like a failure and
                                // clears the slot.
                                if (view != null) {
                                    tracked[idx].setMediaView(view);
                                } else {
                                    tracked[idx] = null;
                                }
                                if (remaining.decrementAndGet() == 0 && finished.compareAndSet(false, true)) {
                                    List<CustomNativeAd> success = new ArrayList<>(total);
                                    long successEcpm = ecpm;
                                    for (int k = 0; k < total; k++) {
                                        if (tracked[k] != null) {
                                            success.add(tracked[k]);
                                            if (success.size() == 1) {
                                                successEcpm = YtATConst.parseEcpm(valid.get(k).getECPM());
                                            }
                                        }
                                    }
                                    if (success.isEmpty()) {
                                        if (listener != null) listener.onNativeAdFailToLoad("", "all renders failed");
                                    } else {
                                        if (listener != null) listener.onNativeAdLoadSuccess(success, allianceAd, successEcpm);
                                    }
                                }
                            }
                        });
                        // The interaction listener is attached before render, so it is already in
                        // place when render reports its outcome.
                        ad.render();
                    }
                }
            });

        } catch (Throwable e) {
            if (listener != null) listener.onNativeAdFailToLoad("", "loadAd exception:" + e.getMessage());
        }
    }

    /**
     * Divides the value by the display density and rounds to the nearest integer by adding 0.5
     * before truncating. A density of zero or less is treated as 1, so the value passes through
     * unchanged.
     */
    private static int dpToPx(Context context, float density) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (density / (scale <= 0 ? 1f : scale) + 0.5f);
    }
}
