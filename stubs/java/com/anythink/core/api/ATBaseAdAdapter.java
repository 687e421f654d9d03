// Stand-in for the AnyThink (TopOn) ad SDK's base of custom network adapters: listeners, user data and the load-failure report (ad SDK, not served).
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class ATBaseAdAdapter {
    protected ATCustomLoadListener mLoadListener;
    protected ATBiddingListener mBiddingListener;
    protected String mUserId = "";
    protected String mUserData = "";

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }

    public int baseOnAdapterBridgeVersion() {
        return 1;
    }

    public boolean isAdReady() {
        return false;
    }

    public Map<String, Object> getNetworkInfoMap() {
        return new HashMap<>();
    }

    public String getUserId() {
        return mUserId;
    }

    public void notifyATLoadFail(String errorCode, String errorMsg) {
        if (mBiddingListener != null) {
            mBiddingListener.onC2SBidResult(ATBiddingResult.fail(errorCode + " " + errorMsg));
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError(errorCode, errorMsg);
        }
    }
}
