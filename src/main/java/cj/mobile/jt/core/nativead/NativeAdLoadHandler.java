/*
 * Receives main-thread messages for one native ad load and turns them into listener callbacks.
 * Message 100 is the timeout, 301 a result and 302 a failure. Once the timeout fires, later
 * results and failures are ignored. A result with ads is converted into NativeAdImpl objects, one
 * per AdRecord and in order, and the pending timeout is cancelled.
 */
package cj.mobile.jt.core.nativead;

import android.os.Looper;
import android.os.Message;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.HandlerBuilder;
import cj.mobile.jt.common.utils.MessageDispatcher;
import cj.mobile.jt.common.utils.MessageReceiver;
import cj.mobile.jt.core.AdRequest;
import cj.mobile.jt.core.controller.RequestSender;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdResponseParser;
import cj.mobile.jt.core.nativead.convert.AdDataConverter;

import java.util.ArrayList;

public final class NativeAdLoadHandler implements MessageReceiver {
    /**
     * Replaced by the requester before each load and passed to RequestSender.send; message 301
     * reads its ads list.
     */
    public AdResponseParser adSlotResult;
    public final RequestSender controller;
    public final MessageDispatcher handler;
    public final AdRequest request;
    /**
     * Once set by the timeout message, success and failure results are dropped.
     */
    public volatile boolean timedOut = false;
    public JuTuiNativeAdLoadListener loadListener;

    public NativeAdLoadHandler(AdRequest request) {
        // The handler is bound to the main looper, so listener callbacks run on the main thread.
        this.handler = (new HandlerBuilder(Looper.getMainLooper(), this)).build();
        this.controller = new RequestSender(request.getContext(), this.handler);
        this.request = request;
    }

    @Override
    public final void isValid() {
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // The flag is set before the listener is told, so a result that arrives later is
                // discarded.
                this.timedOut = true;
                Logger.debug("load native advert outTime");
                if (this.handler != null) {
                    this.handler.removeMessages(100);
                }

                if (this.loadListener != null) {
                    this.loadListener.onAdLoadFail((new AdError.Builder()).fromAdErrorCode(AdErrorCode.TIMEOUT).build());
                }
                break;
            default:
                break;
            case 301:
                // A success message with no result or an empty ads list is handled as a failure,
                // using the message's object.
                if (this.adSlotResult == null || this.adSlotResult.ads == null || this.adSlotResult.ads.isEmpty()) {
                    this.handleLoadFail(msg.obj);
                    return;
                }

                if (!this.timedOut && this.adSlotResult != null) {
                    Logger.debug("call back onLoadedSuccess");
                    if (this.handler != null) {
                        this.handler.removeMessages(100);
                    }

                    ArrayList<JuTuiNativeAdData> adList = new ArrayList<>(this.adSlotResult.ads.size());
                    ArrayList ads = this.adSlotResult.ads;
                    int size = ads.size();
                    for (int i = 0; i < size; i++) {
                        AdRecord model = (AdRecord) ads.get(i);
                        new AdDataConverter();
                        adList.add(new NativeAdImpl(model));
                    }

                    if (this.loadListener != null) {
                        this.loadListener.onAdLoadSuccess(adList);
                    }
                }
                break;
            case 302:
                this.handleLoadFail(msg.obj);
        }

    }

    /**
     * Ignored after a timeout. Otherwise the pending timeout is cancelled so only one failure is
     * reported.
     */
    public final void handleLoadFail(Object s) {
        if (!this.timedOut) {
            Logger.debug("load advert fail");
            AdError adError;
            if (this.handler != null) {
                this.handler.removeMessages(100);
            }

            if (this.loadListener != null) {
                // Uses the parser's error when the message object is an AdResponseParser that
                // carries one; otherwise it reports NO_FILL.
                adError = s instanceof AdResponseParser ? ((AdResponseParser) s).error : null;
                if (adError == null) {
                    adError = (new AdError.Builder()).fromAdErrorCode(AdErrorCode.NO_FILL).build();
                }

                Logger.debug("onLoadedFail " + adError.getMessage() + " index = " + adError.getCode());
                this.loadListener.onAdLoadFail(adError);
            }
        }

    }
}
