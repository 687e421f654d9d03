/*
 * Loads native ads from the network SDK for the mediation framework. A load first checks for a
 * unit_id and an Activity context, then initializes the SDK through the shared init manager. Only
 * after init succeeds does startLoadAd create an SAAllianceAd and choose a unified or express
 * loader from unit_type. Loader callbacks send results to the bidding listener when the load began
 * through startBiddingRequest, and to the load listener otherwise. destory releases the loader and
 * the SAAllianceAd reference held between those steps.
 */
package com.anythink.network.youtui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingListenerExt;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListenerExt;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.List;
import java.util.Map;

public class YtATAdapter extends CustomNativeAdapter {
    public static final String TAG = YtATAdapter.class.getSimpleName();
    /**
     * Read from the server extras on every load and also reported as the network placement id.
     */
    private String unitId;
    // "0" = unified, "1" = express
    private String unitType = "0";

    /**
     * Set by startBiddingRequest before the load starts and never cleared in this class, so every
     * later callback on this instance follows the bidding path.
     */
    private boolean biddingRequest = false;

    private SAAllianceAd saAllianceAd;
    /**
     * Holds whichever loader unit_type selected so that destory can release it.
     */
    private YtATNativeAd nativeAd;

    @Override
    public int baseOnAdapterBridgeVersion() {
        return YtATInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public void destory() {
        // Both fields are null after the first call, so calling destory again does nothing more.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        saAllianceAd = null;
    }

    @Override
    public String getNetworkName() {
        return YtATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> extras, Map<String, Object> localExtras) {
        unitId = ATInitMediation.getStringFromMap(extras, "unit_id");
        // When unit_type is absent it defaults to "0", which selects the unified loader in
        // startLoadAd.
        unitType = ATInitMediation.getStringFromMap(extras, "unit_type", "0");
        if (TextUtils.isEmpty(unitId) || context == null) {
            notifyATLoadFail("", "youtui: unit_id or context is empty");
            return;
        }
        // An Activity is required because startLoadAd passes it to createSAAllianceAd and to the
        // loader.
        if (!(context instanceof Activity)) {
            notifyATLoadFail("", "youtui native: context must be Activity");
            return;
        }
        Activity activity = (Activity) context;
        // Init uses the application context, and the ad is created only in onSuccess, so loading
        // always waits for SDK init; an init failure is reported as a load failure.
        YtATInitManager.getInstance().initSDK(context.getApplicationContext(), extras, new MediationInitCallback() {
            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }

            @Override
            public void onSuccess() {
                startLoadAd(activity, extras, localExtras);
            }
        });
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        biddingRequest = true;
        // The flag is set before the load so the callbacks route the result to mBiddingListener;
        // true is returned at once and the bid result arrives later through those callbacks.
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    private void startLoadAd(Activity activity, Map<String, Object> extras, Map<String, Object> localExtras) {
        try {
            saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            // onNativeAdLoadSuccess gives the final result, while onNativeAdDataLoaded can report
            // data earlier and only reaches the extended listeners.
            YtATNativeAd.AdListener adListener = new YtATNativeAd.AdListener() {

                @Override
                public void onNativeAdLoadSuccess(List<CustomNativeAd> nativeAdList, SAAllianceAd allianceAd, double eCPM) {
                    if (nativeAdList == null || nativeAdList.isEmpty()) {
                        notifyATLoadFail("", "nativeAdDataList is null");
                        return;
                    }

                    CustomNativeAd[] nativeAdArray = nativeAdList.toArray(new CustomNativeAd[nativeAdList.size()]);
                    if (biddingRequest) {
                        if (mBiddingListener != null) {
                            // A price that is not positive fails the bid; for example, an eCPM of
                            // 0 gives "error price: 0.0".
                            if (eCPM <= 0) {
                                mBiddingListener.onC2SBidResult(ATBiddingResult.fail("error price: " + eCPM));
                            } else {
                                // The notice keeps allianceAd so the later win or loss can be sent
                                // back to the SDK; the price is in RMB cents, the current time
                                // serves as the token, and only the first ad is cached.
                                YtATBiddingNotice nm = new YtATBiddingNotice(allianceAd);
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(eCPM,
                                        System.currentTimeMillis() + "", nm, ATAdConst.CURRENCY.RMB_CENT), nativeAdArray[0]);
                            }
                        }
                        // Returning here keeps a bidding load from also reaching mLoadListener.
                        return;
                    }

                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(nativeAdArray);
                    }
                }

                @Override
                public void onNativeAdFailToLoad(String errorCode, String errorMsg) {
                    notifyATLoadFail(errorCode, errorMsg);
                }

                @Override
                public void onNativeAdDataLoaded(List<CustomNativeAd> nativeAdList, SAAllianceAd allianceAd,
                                                 double eCPM) {
                    // Empty early data is ignored here, unlike on the success path, because the
                    // final outcome still comes from onNativeAdLoadSuccess.
                    if (nativeAdList == null || nativeAdList.isEmpty()) {
                        return;
                    }

                    CustomNativeAd[] nativeAdArray = nativeAdList.toArray(new CustomNativeAd[nativeAdList.size()]);
                    if (biddingRequest) {
                        // Early bid data goes only to an ATBiddingListenerExt; a price that is not
                        // positive is dropped silently here instead of failing the bid.
                        if (mBiddingListener instanceof ATBiddingListenerExt) {
                            if (eCPM <= 0) {
                                return;
                            }
                            YtATBiddingNotice nm = new YtATBiddingNotice(allianceAd);
                            ((ATBiddingListenerExt) mBiddingListener).onC2SBiddingResultWithData(ATBiddingResult.success(eCPM,
                                    System.currentTimeMillis() + "", nm, ATAdConst.CURRENCY.RMB_CENT), nativeAdArray[0]);
                        }
                        return;
                    }

                    if (mLoadListener instanceof ATCustomLoadListenerExt) {
                        ((ATCustomLoadListenerExt) mLoadListener).onAdDataLoadedWithAds(nativeAdArray);
                    }
                }
            };

            // Any unit_type other than "0" or "1" (for example "2") fails the load.
            if ("0".equals(unitType)) {
                nativeAd = new YtATNativeUnifiedAd(adListener);
            } else if ("1".equals(unitType)) {
                nativeAd = new YtATNativeExpressAd(adListener);
            } else {
                notifyATLoadFail("", "youtui not support this unit_type:" + unitType);
                return;
            }
            nativeAd.loadAd(activity, saAllianceAd, unitId, getUserId(), mUserData, extras, localExtras);
        } catch (Throwable e) {
            notifyATLoadFail("", "youtui startLoadAd exception:" + e.getMessage());
        }
    }


}
