/*
 * Loads one interstitial through the ad SDK after the shared init manager succeeds, either as a
 * normal load or as a client-side bid. It forwards the SDK callbacks to the mediation listeners.
 * loadCustomNetworkAd checks unit_id and the Activity and then calls initSDK; on success,
 * loadInterstitial creates saAd and requests the ad. The load callback stores interstitialAd,
 * marks it ready, attaches listeners and reports either a bid price or a cache-loaded event. show
 * needs saAd, interstitialAd and adReady, and it clears adReady, so each load serves one show;
 * destory releases the ad.
 */
package com.anythink.network.youtui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.api.BaseAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAd;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdVideoListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;

import java.util.Map;

/**
 * 优推全屏插屏适配器。
 * <ul>
 *   <li>释放资源：调 {@code destroy()}（通过 {@link BaseAllianceAd}）。</li>
 *   <li>展示：调 {@code saAd.showInterstitial(activity)}。</li>
 *   <li>回调通过独立 Listener 设置：{@code setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener)}
 *       和 {@code setInterstitialAdVideoListener(SAInterstitialAdVideoListener)}。</li>
 *   <li>竞价 ECPM 返回 String，需用 {@link YtATConst#parseEcpm(String)} 转分。</li>
 * </ul>
 */
public class YtATInterstitialAdapter extends CustomInterstitialAdapter {

    public static final String TAG = "YtATInterstitialAdapter";

    /**
     * Passed with serverExtra to YtATConst.resolveVideoMuted on every load to produce muted.
     */
    private static final int defaultMuteMode = 1;

    private String placementId;
    private SAAllianceAd saAd;
    private SAInterstitialAd interstitialAd;

    /**
     * Overwritten on every load call, so the initial true holds only until the first load resolves
     * it.
     */
    private boolean muted = true;

    /**
     * Set by startBiddingRequest and not reset in this class, so every later load on this instance
     * reports through mBiddingListener instead of mLoadListener.
     */
    private boolean bidding = false;
    /**
     * True from a successful load callback until show or destory; isAdReady also requires
     * interstitialAd to be non-null.
     */
    private boolean adReady = false;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return YtATInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void destory() {
        // Exceptions from the SDK destroy are swallowed, so the references are still cleared and
        // isAdReady turns false.
        BaseAllianceAd ad = interstitialAd;
        if (ad != null) {
            try {
                ad.destroy();
            } catch (Throwable ignored) {
            }
            interstitialAd = null;
        }
        saAd = null;
        adReady = false;
    }

    @Override
    public String getNetworkName() {
        return YtATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null && adReady;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        placementId = ATInitMediation.getStringFromMap(serverExtra, "unit_id");
        muted = YtATConst.resolveVideoMuted(serverExtra, defaultMuteMode);
        if (TextUtils.isEmpty(placementId) || context == null) {
            notifyATLoadFail("", "youtui: unit_id or context is empty");
            return;
        }
        // createSAAllianceAd takes an Activity, so a non-Activity context fails here before init
        // is attempted.
        if (!(context instanceof Activity)) {
            notifyATLoadFail("", "youtui interstitial: context must be Activity");
            return;
        }
        final Activity activity = (Activity) context;
        // Loading waits for the shared init; if an init run is already in flight, this callback is
        // queued and runs when that run finishes.
        YtATInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(YtATInterstitialAdapter.this, activity);
            }

            @Override
            public void onFail(String s) {
                notifyATLoadFail("", s);
            }
        });
    }

    public static void startLoad(final YtATInterstitialAdapter adapter, Activity activity) {
        adapter.loadInterstitial(activity);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                       ATBiddingListener atBiddingListener) {
        // The flag only changes how onInterstitialAdLoad reports: a price instead of a
        // cache-loaded event. The request itself is the same as a normal load.
        bidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public void show(Activity activity) {
        try {
            // All three must hold; if any is missing, a video error is reported instead of
            // showing, and adReady is cleared.
            if (saAd == null || interstitialAd == null || !adReady) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("", "mInterstitialAd is null or not ready");
                }
                adReady = false;
                return;
            }
            // 展示插屏通过 saAd.showInterstitial(activity)
            saAd.showInterstitial(activity);
            // Cleared after showing, so a second show without a new load reports an error.
            adReady = false;
        } catch (Throwable e) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", "youtui show exception:" + e.getMessage());
            }
        }
    }

    private void loadInterstitial(Activity activity) {
        try {
            Thread.currentThread().getName();
            // Reset before requesting so isAdReady stays false during a reload, even though the
            // previous interstitialAd is still referenced until the new one arrives.
            adReady = false;
            // 通过单例取得 manager 再创建实例
            saAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            SAAllianceAdParams params = new SAAllianceAdParams();
            params.setPosId(placementId);
            params.setMute(muted);
            params.setUserId(getUserId());
            // User data is attached as extra info only when non-empty.
            if (!TextUtils.isEmpty(mUserData)) {
                params.setExtraInfo(mUserData);
            }
            saAd.loadSAInterstitialAd(params, new SAInterstitialAdLoadListener() {
                @Override
                public void onError(int code, String message) {
                    String unused = YtATInterstitialAdapter.TAG;
                    // The SDK's numeric error code is turned into a string for the load-failure
                    // report.
                    notifyATLoadFail(String.valueOf(code), message);
                }

                @Override
                public void onInterstitialAdLoad(SAInterstitialAd ad) {
                    String unused = YtATInterstitialAdapter.TAG;
                    // A success callback without an ad object is treated as a load failure.
                    if (ad == null) {
                        notifyATLoadFail("", "SAInterstitialAd is null");
                        return;
                    }
                    interstitialAd = ad;
                    // Marked ready before the listeners are attached; every forwarding callback
                    // below does nothing while mImpressListener is null.
                    adReady = true;
                    interstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            String unused = YtATInterstitialAdapter.TAG;
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdShow();
                            }
                        }

                        @Override
                        public void onAdError(int code, String message) {
                            // Show errors here and video errors below both map to
                            // onInterstitialAdVideoError, with the numeric code as text.
                            String unused = YtATInterstitialAdapter.TAG;
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdVideoError(String.valueOf(code), message);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            String unused = YtATInterstitialAdapter.TAG;
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdClicked();
                            }
                        }

                        @Override
                        public void onAdDismiss() {
                            String unused = YtATInterstitialAdapter.TAG;
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdClose();
                            }
                        }

                        // Skip, pause, video-load and resource-load events are received but not
                        // forwarded.
                        @Override
                        public void onSkippedVideo() {
                            String unused = YtATInterstitialAdapter.TAG;
                        }
                    });
                    interstitialAd.setInterstitialAdVideoListener(new SAInterstitialAdVideoListener() {
                        @Override
                        public void onVideoStartPlay() {
                            String unused = YtATInterstitialAdapter.TAG;
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdVideoStart();
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            String unused = YtATInterstitialAdapter.TAG;
                        }

                        @Override
                        public void onVideoComplete() {
                            String unused = YtATInterstitialAdapter.TAG;
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdVideoEnd();
                            }
                        }

                        @Override
                        public void onVideoLoad() {
                            String unused = YtATInterstitialAdapter.TAG;
                        }

                        @Override
                        public void onVideoError(int code, String message) {
                            String unused = YtATInterstitialAdapter.TAG;
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdVideoError(String.valueOf(code), message);
                            }
                        }
                    });
                    // In bidding mode nothing is reported when mBiddingListener is null; otherwise
                    // the parsed price decides between success and failure.
                    if (bidding) {
                        if (mBiddingListener != null) {
                            String ecpmStr = interstitialAd.getECPM();
                            // ECPM arrives from the SDK as a String; a non-positive result such as
                            // 0 is reported as a failed bid, "error price: 0".
                            long priceCent = YtATConst.parseEcpm(ecpmStr);
                            if (priceCent <= 0) {
                                mBiddingListener.onC2SBidResult(ATBiddingResult.fail("error price: " + priceCent));
                                return;
                            }
                            YtATBiddingNotice biddingNotice = new YtATBiddingNotice(saAd);
                            // Success carries the price in RMB cents, the current time in
                            // milliseconds as a string, and a YtATBiddingNotice built from saAd.
                            ATBiddingResult result = ATBiddingResult.success(priceCent, "" + System.currentTimeMillis(), biddingNotice, ATAdConst.CURRENCY.RMB_CENT);
                            mBiddingListener.onC2SBiddingResultWithCache(result, null);
                        }
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }

                @Override
                public void onResourceLoad() {
                    String unused = YtATInterstitialAdapter.TAG;
                }
            });
        } catch (Throwable e) {
            // Any exception while creating or requesting the ad becomes a load failure, with the
            // exception message appended.
            notifyATLoadFail("", "youtui startLoadAd exception:" + e.getMessage());
        }
    }
}
