/*
 * Adapts the SDK's reward video ad to the mediation framework's reward adapter contract. A load
 * validates unit_id and the Activity, waits for SDK initialization through YtATInitManager, then
 * creates an SAAllianceAd and requests a reward ad. When the ad arrives, its playback events are
 * forwarded to mImpressionListener. Either a client-side bid result is sent (bidding mode) or
 * cache-loaded is signalled. The adReady flag, set on load and cleared on show or destroy, gates
 * both isAdReady and show, so each loaded ad is shown at most once.
 */
package com.anythink.network.youtui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAd;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.seldenix.ssp.ad.bean.RewardInfo;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.HashMap;
import java.util.Map;

public class YtATRewardAdapter extends CustomRewardVideoAdapter {
    public static final String TAG = "YtATRewardAdapter";
    private static final int DEFAULT_VALUE = 0;
    private String placementId;
    private SAAllianceAd allianceAd;

    private SARewardVideoAd rewardVideoAd;
    private boolean mute = false;
    /**
     * Only startBiddingRequest assigns this, so once true it stays true for this adapter instance
     * and every later load reports through the bidding listener.
     */
    private boolean bidding = false;
    /**
     * Created lazily by cacheRewardInfo; until a reward is verified, getNetworkInfoMap falls back
     * to the superclass map.
     */
    private Map<String, Object> networkInfo;
    /**
     * Set only after a non-null ad has loaded. It is cleared at load start, after any show attempt
     * and on destory.
     */
    private boolean adReady = false;

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtras,
                                    Map<String, Object> localExtras) {
        placementId = ATInitMediation.getStringFromMap(serverExtras, "unit_id");
        mute = YtATConst.resolveVideoMuted(serverExtras, 0);
        if (TextUtils.isEmpty(placementId) || context == null) {
            notifyATLoadFail("", "youtui: unit_id or context is empty");
            return;
        }
        // The Activity is required because the ad object is created from it in startLoadAd.
        if (!(context instanceof Activity)) {
            notifyATLoadFail("", "youtui reward: context must be Activity");
            return;
        }
        final Activity activity = (Activity) context;
        // Initialization uses the application context; the actual request starts only from
        // onSuccess, and an init failure becomes a load failure.
        YtATInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                startLoadAd(activity);
            }

            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }
        });
    }

    private void startLoadAd(Activity activity) {
        try {
            String thread = Thread.currentThread().getName();
            // Cleared before each request so isAdReady reports false while a reload is in flight.
            adReady = false;
            allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            SAAllianceAdParams adRequest = new SAAllianceAdParams();
            adRequest.setUserId(getUserId());
            adRequest.setPosId(placementId);
            adRequest.setMute(mute);
            if(!TextUtils.isEmpty(mUserData)) adRequest.setExtraInfo(mUserData);

            allianceAd.loadSARewardAd(adRequest, new SARewardVideoAdLoadListener() {
                @Override
                public void onError(int adErrorCode, String message) {
                    notifyATLoadFail(String.valueOf(adErrorCode), message);
                }

                @Override
                public void onResourceLoad() {
                }

                @Override
                public void onRewardVideoAdLoad(SARewardVideoAd rewardVideoAd) {
                    if (rewardVideoAd == null) {
                        notifyATLoadFail("", "SARewardVideoAd is null");
                        return;
                    }
                    // Stored on the adapter so isAdReady, show and destory can reach it.
                    YtATRewardAdapter.this.rewardVideoAd = rewardVideoAd;
                    adReady = true;
                    rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayStart();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdClosed();
                            }
                        }

                        @Override
                        public void onRewardVerify(RewardInfo rewardInfo) {
                            // The reward info is cached before onReward fires, so the listener can
                            // already read it through getNetworkInfoMap.
                            cacheRewardInfo(rewardInfo);
                            if (mImpressionListener != null) {
                                mImpressionListener.onReward();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayEnd();
                            }
                        }

                        @Override
                        public void onVideoError() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayFailed("", "youtui video error");
                            }
                        }
                    });
                    if (bidding) {
                        if (mBiddingListener != null) {
                            long ecpm = YtATConst.parseEcpm(YtATRewardAdapter.this.rewardVideoAd.getECPM());
                            // A non-positive price fails the bid; if parseEcpm yields 0, the
                            // message is "error price: 0".
                            if (ecpm <= 0) {
                                mBiddingListener.onC2SBidResult(ATBiddingResult.fail("error price: " + ecpm));
                            } else {
                                YtATBiddingNotice notice = new YtATBiddingNotice(allianceAd);
                                // The current time in milliseconds serves as the bid token, and
                                // the price is given in RMB cents with a notice built from this
                                // allianceAd.
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm,
                                        "" + System.currentTimeMillis(), notice, ATAdConst.CURRENCY.RMB_CENT), null);
                            }
                        }
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            notifyATLoadFail("", "youtui startLoadAd exception:" + e.getMessage());
        }
    }

    @Override
    public void destory() {
        if (rewardVideoAd != null) {
            try {
                rewardVideoAd.destroy();
            } catch (Throwable ignored) {
            }
            rewardVideoAd = null;
        }
        allianceAd = null;
        adReady = false;

    }

    @Override
    public boolean isAdReady() {
        return rewardVideoAd != null && adReady;
    }

    @Override
    public void show(Activity activity) {
        try {
            // Playback goes through allianceAd rather than the reward ad object, so all three
            // checks must pass.
            if (allianceAd != null && rewardVideoAd != null && adReady) {
                allianceAd.showRewardAd(activity);
            } else {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("", "mRewardAd is null or not ready");
                }
            }
            // Readiness is cleared after every attempt, successful or not, so a second show fails
            // and isAdReady turns false.
            adReady = false;
        } catch (Throwable e) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "youtui show exception:" + e.getMessage());
            }
        }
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
    public String getNetworkName() {
        return YtATInitManager.getInstance().getNetworkName();
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras,
                                       Map<String, Object> localExtras, ATBiddingListener biddingRequest) {
        // The flag must be set before loading so onRewardVideoAdLoad takes the bidding branch. The
        // method returns true at once, and the bid result arrives later.
        this.bidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return networkInfo != null ? networkInfo : super.getNetworkInfoMap();
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return YtATInitManager.getInstance().getAdapterBridgeVersion();
    }

    /**
     * The map is created even when rewardInfo is null; only a non-null rewardInfo stores its extra
     * info under at_reward_info, replacing any earlier value.
     */
    private void cacheRewardInfo(RewardInfo rewardInfo) {
        try {
            if (networkInfo == null) {
                networkInfo = new HashMap<>();
            }
            if (rewardInfo != null) {
                networkInfo.put("at_reward_info", rewardInfo.getExtraInfo());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
