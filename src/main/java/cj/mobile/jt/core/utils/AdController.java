package cj.mobile.jt.core.utils;

import android.os.Handler;
import android.os.Looper;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.AdRequest;
import cj.mobile.jt.core.controller.CallbackList;
import cj.mobile.jt.core.controller.LoadTracker;
import cj.mobile.jt.core.interfaces.AdListener;
import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.AdResponseParser;

/**
 * Loads the ads of a slot: sends the request through an AdLoader and fails it with TIMEOUT if no
 * answer came within the slot's fetch time (default 5 s). resolved: the listener has its answer.
 */
public final class AdController {
    public final AdRequest request;
    public final CallbackList callbacks;
    public final LoadTracker tracker;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LoadContext state;
    public AdLoader loader;
    public volatile boolean resolved;
    private final Runnable timeout = this::onTimeout;

    public AdController(AdRequest request, CallbackList callbacks, LoadTracker tracker) {
        this.request = request;
        this.callbacks = callbacks;
        this.tracker = tracker;
    }

    public void load(AdListener listener) {
        resolved = false;
        state = new LoadContext(request, listener, callbacks, tracker);
        tracker.timestamps.put("load_start", System.currentTimeMillis());
        loader = new AdLoader(request.getContext(), tracker);
        loader.adController = this;
        AdResponseParser parser = new AdResponseParser(request.slot);
        loader.result = parser;
        int fetchTime = request.slot != null && request.slot.getFetchTime() > 0 ? request.slot.getFetchTime() : 5000;
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, fetchTime);
        loader.sender.send(parser);
    }

    private void onTimeout() {
        LoadContext s = state;
        if (resolved || s == null || s.finished) {
            return;
        }
        Logger.info("ad load timeout");
        if (s.adListener != null) {
            s.adListener.onError(new AdError.Builder().fromAdErrorCode(AdErrorCode.TIMEOUT).build());
        }
        s.finish();
    }

    public void stopTimeout() {
        handler.removeCallbacks(timeout);
    }

    public void release() {
        stopTimeout();
        if (state != null) {
            state.finish();
            state.adListener = null;
        }
        if (loader != null) {
            loader.adController = null;
            loader = null;
        }
    }
}
