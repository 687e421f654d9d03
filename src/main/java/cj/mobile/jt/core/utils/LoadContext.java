package cj.mobile.jt.core.utils;

import cj.mobile.jt.core.AdRequest;
import cj.mobile.jt.core.controller.CallbackList;
import cj.mobile.jt.core.controller.LoadTracker;
import cj.mobile.jt.core.interfaces.AdListener;

/** One load under way: what was asked, who hears the result, where the loaded ads go; ends once. */
public final class LoadContext {
    public final AdRequest adRequest;
    public AdListener adListener;
    public final CallbackList callbacks;
    public final LoadTracker tracker;
    public volatile boolean finished;

    public LoadContext(AdRequest adRequest, AdListener adListener, CallbackList callbacks, LoadTracker tracker) {
        this.adRequest = adRequest;
        this.adListener = adListener;
        this.callbacks = callbacks;
        this.tracker = tracker;
    }

    public void finish() {
        finished = true;
    }
}
