/*
 * Adapts an external splash-ad SDK to the mediation framework's splash adapter contract.
 * loadCustomNetworkAd checks the unit id and Activity, then initializes the SDK through the shared
 * YtATInitManager. Only after initialization succeeds does startLoad create the SDK ad object and
 * request a splash. On success, the loaded ad is stored and reported either as a client-side bid
 * or as a cached load. The instance fields splashAd, allianceAd and adReady are shared by load,
 * show and destory; biddingRequested, set by startBiddingRequest, decides which listener hears
 * about a successful load.
 */
package com.anythink.network.youtui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.splash.SASplashAd;
import com.seldenix.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;

public class YtATSplashAdapter extends CustomSplashAdapter {

    private final String logTag = YtATSplashAdapter.class.getSimpleName();

    private SASplashAd splashAd;
    private SAAllianceAd allianceAd;

    /**
     * Fallback mute mode handed to YtATConst.resolveVideoMuted together with the server extras.
     */
    private static final int defaultMuteMode = 1;

    private String placementId = "";
    private boolean muteEnabled = true;
    /**
     * Set by startBiddingRequest and never cleared in this class, so once set, a successful load
     * reports to mBiddingListener instead of mLoadListener.
     */
    private boolean biddingRequested = false;
    /**
     * True only from a successful load callback until the next show attempt, destory or new
     * startLoad.
     */
    private boolean adReady = false;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return YtATInitManager.getInstance().getAdapterBridgeVersion();
    }

    /**
     * Destroys the SDK ad and drops both references; any throwable is swallowed so teardown cannot
     * propagate an error to the caller.
     */
    @Override
    public void destory() {
        try {
            if (splashAd != null) {
                splashAd.destroy();
                splashAd = null;
            }
            allianceAd = null;
            adReady = false;
        } catch (Throwable ignore) {}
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
        // Both the stored ad and the flag are required, so a consumed or destroyed ad reads as not
        // ready.
        return splashAd != null && adReady;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        placementId = ATInitMediation.getStringFromMap(serverExtras, "unit_id");
        muteEnabled = YtATConst.resolveVideoMuted(serverExtras, defaultMuteMode);

        // An empty unit id or null context fails before SDK initialization is attempted.
        if (TextUtils.isEmpty(placementId) || context == null) {
            notifyATLoadFail("", "youtui: unit_id or context is empty");
            return;
        }

        // An Activity is required because startLoad creates the SDK ad object from it.
        if (!(context instanceof Activity)) {
            notifyATLoadFail("", "youtui splash: context must be Activity");
            return;
        }

        final Activity activity = (Activity) context;
        // Initialization uses the application context, while the Activity is kept for the load
        // that starts only in onSuccess.
        YtATInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoad(activity);
            }

            @Override
            public void onFail(String errorMsg) {
                notifyATLoadFail("", errorMsg);
            }
        });
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        try {
            // Any missing piece goes through showError, which reports a show failure followed by a
            // dismiss.
            if (allianceAd == null || splashAd == null || !adReady || container == null) {
                showError("mSplashAd is null / not ready / container is null");
            } else {
                allianceAd.showSplash(container);
            }
            // Readiness is cleared after every show attempt, successful or not, so the same ad is
            // not shown twice.
            adReady = false;
        } catch (Throwable e) {
            adReady = false;
            showError(e.getMessage());
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // The flag must be set before loading so that onSplashAdLoad takes the bidding branch.
        biddingRequested = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    private void startLoad(final Activity activity) {
        try {
            Thread.currentThread().getName();
            // Readiness is reset before a new request so a stale ad is not reported ready while
            // loading.
            adReady = false;

            allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);

            SAAllianceAdParams params = new SAAllianceAdParams();
            params.setPosId(placementId);
            params.setMute(muteEnabled);
            params.setUserId(getUserId());
            // Extra info is only sent when mUserData is non-empty.
            if (!TextUtils.isEmpty(mUserData)) {
                params.setExtraInfo(mUserData);
            }

            // Non-positive timeouts fall back to 5000 ms; for example, 0 or -1 gives 5000, while
            // 3000 stays 3000.
            int timeoutMs = mFetchAdTimeout <= 0 ? 5000 : mFetchAdTimeout;

            allianceAd.loadSASplashAd(params, null, timeoutMs, new SASplashAdLoadListener() {
                @Override
                public void onSplashAdLoad(SASplashAd ad) {
                    // A null ad from the SDK is reported as a load failure rather than stored.
                    if (ad == null) {
                        notifyATLoadFail("", "SASplashAd is null");
                    } else {
                        splashAd = ad;
                        // The ad is marked ready before the interaction listener is attached and
                        // before any load or bid result is reported.
                        adReady = true;
                        splashAd.setSplashAdInteractionListener(new SASplashAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onSplashAdShow();
                                }
                            }

                            @Override
                            public void onAdSkip() {
                                // A skip records dismiss type 2 before dismissing, while
                                // onAdTimeOver dismisses without changing mDismissType.
                                mDismissType = 2;
                                if (mImpressionListener != null) {
                                    mImpressionListener.onSplashAdDismiss();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onSplashAdClicked();
                                }
                            }

                            @Override
                            public void onAdTimeOver() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onSplashAdDismiss();
                                }
                            }
                        });

                        if (biddingRequested) {
                            if (mBiddingListener != null) {
                                long ecpm = YtATConst.parseEcpm(splashAd.getECPM());
                                // A zero or negative parsed price is reported as a failed bid and
                                // the method returns without a success result.
                                if (ecpm <= 0L) {
                                    mBiddingListener.onC2SBidResult(ATBiddingResult.fail("error price: " + ecpm));
                                    return;
                                }
                                YtATBiddingNotice ytChallengeNotice = new YtATBiddingNotice(allianceAd);
                                // The success result carries the price in RMB cents, the current
                                // time in milliseconds as a string token, and a YtATBiddingNotice
                                // wrapping allianceAd.
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, System.currentTimeMillis() + "", ytChallengeNotice, ATAdConst.CURRENCY.RMB_CENT), null);
                            }
                        } else if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // The SDK's numeric error code is passed on as a string alongside its message.
                    notifyATLoadFail(String.valueOf(code), message);
                }

                @Override
                public void onTimeOut() {
                    notifyATLoadFail("", "youtui splash timeout");
                }

                @Override
                public void onResourceLoad() {
                }
            });
        } catch (Throwable e) {
            // Catches synchronous failures while creating the ad object or starting the request.
            notifyATLoadFail("", "youtui startLoadAd exception:" + e.getMessage());
        }
    }

    private void showError(String msg) {
        // Dismiss type 99 is recorded before error code 4006 is reported as a show failure and
        // then a dismiss; nothing is reported if mImpressionListener is null.
        mDismissType = 99;
        if (mImpressionListener != null) {
            mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006", "", msg));
            mImpressionListener.onSplashAdDismiss();
        }
    }

}
