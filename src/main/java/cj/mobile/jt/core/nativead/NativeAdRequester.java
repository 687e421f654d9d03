/*
 * Drives native ad loading for one slot. initialize builds the request and its load handler, and
 * loadAd must run after it. loadAd clears the earlier result and pending messages, then sends a
 * fresh request and schedules the timeout message. release clears the same state and marks the
 * requester released.
 */
package cj.mobile.jt.core.nativead;

import android.content.Context;

import cj.mobile.jt.core.AdRequest;
import cj.mobile.jt.core.BaseAdRequester;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.AdResponseParser;

public final class NativeAdRequester extends BaseAdRequester {
    public NativeAdLoadHandler impl;

    @Override
    public final void initialize(Context context, JuTuiAdSlot slot) {
        AdRequest request = new AdRequest(context, slot);
        this.impl = new NativeAdLoadHandler(request);
        this.initialized = true;
    }

    public final void loadAd(JuTuiNativeAdLoadListener nativeAdLoadListener) {
        if (this.impl != null) {
            // Clears the earlier ads and drops pending timeout or result messages so a previous
            // load cannot fire into the new listener.
            if (this.impl.adSlotResult != null) {
                this.impl.adSlotResult.ads.clear();
            }

            if (this.impl.handler != null) {
                this.impl.handler.removeCallbacksAndMessages(null);
            }

            this.impl.adSlotResult = new AdResponseParser(this.impl.request.slot);
            this.impl.loadListener = nativeAdLoadListener;
            if (this.impl.controller != null) {
                this.impl.controller.send(this.impl.adSlotResult);
            }

            // The timeout defaults to 5000 ms, and a non-zero slot fetch time overrides it. For
            // example, a fetch time of 3000 sends message 100 after 3 seconds.
            int timeout = 5000;
            if (this.impl.request.slot != null && this.impl.request.slot.getFetchTime() != 0) {
                if (this.impl.request.slot != null) {
                    timeout = this.impl.request.slot.getFetchTime();
                } else {
                    timeout = 0;
                }
            }
            this.impl.handler.sendEmptyMessageDelayed(100, (long) timeout);
        }
    }

    /**
     * Clears state but keeps the handler object, so a later loadAd can still use it.
     */
    public final void release() {
        this.initialized = false;
        this.released = true;
        if (this.impl != null) {
            if (this.impl.adSlotResult != null) {
                this.impl.adSlotResult.ads.clear();
            }

            if (this.impl.handler != null) {
                this.impl.handler.removeCallbacksAndMessages(null);
            }
        }

    }

}
