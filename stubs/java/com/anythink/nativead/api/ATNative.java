// Stand-in for the AnyThink ad SDK's native ad loader (ad SDK, not served). There is no ad server:
// every request ends in a no-fill error, posted to the main thread.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ErrorCode;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoadFail(
                ErrorCode.getErrorCode(ErrorCode.noADError, "", "no fill for " + placementId)));
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
