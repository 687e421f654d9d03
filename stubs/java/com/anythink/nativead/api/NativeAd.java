// Stand-in for the AnyThink ad SDK's loaded native ad (ad SDK, not served). The loader stand-in
// never fills, so none is made; the type keeps the calls of the ad manager.
package com.anythink.nativead.api;

import android.view.View;

public abstract class NativeAd {
    public abstract void setDislikeCallbackListener(ATNativeDislikeListener listener);

    public abstract void setNativeEventListener(ATNativeEventListener listener);

    public abstract boolean isNativeExpress();

    public abstract void renderAdContainer(ATNativeAdView view, View adContainer);

    public abstract void prepare(ATNativeAdView view, ATNativePrepareInfo info);

    public abstract void destory();
}
