/*
 * Wraps a network express feed ad together with its pre-rendered view. It marks itself as express
 * and returns the supplied view as its media view, and prepare registers nothing. destroy releases
 * the SDK ad and drops the view.
 */
package com.anythink.network.youtui;

import android.view.View;

import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class YtATExpressAd extends CustomNativeAd {
    private SAExpressFeedAd expressAd;
    private View mediaView;

    public YtATExpressAd(SAExpressFeedAd expressAd, View mediaView) {
        this.expressAd = expressAd;
        this.mediaView = mediaView;
    }

    /**
     * Lets the rendered view be supplied after construction.
     */
    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            // Exceptions from the SDK destroy are swallowed so the fields are still cleared.
            try {
                expressAd.destroy();
            } catch (Throwable ignored) {
            }
            expressAd = null;
        }
        mediaView = null;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo atNativePrepareInfo) {
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getAdMediaView(Object... object) {
        return mediaView;
    }
}
