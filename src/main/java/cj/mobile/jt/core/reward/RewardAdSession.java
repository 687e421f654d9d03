package cj.mobile.jt.core.reward;

import cj.mobile.jt.core.AdRequest;
import cj.mobile.jt.core.controller.CallbackList;
import cj.mobile.jt.core.controller.LoadTracker;
import cj.mobile.jt.core.utils.AdController;

/** One reward ad slot's state: its loader, the loaded ads, the listener, and whether it loaded/showed. */
public final class RewardAdSession {
    public final AdRequest request;
    public final CallbackList callbacks = new CallbackList();
    public final LoadTracker tracker = new LoadTracker();
    public final AdController loader;
    public JuTuiRewardVideoAdListener listener;
    public String requestId;
    public boolean loaded;
    public boolean presented;
    public boolean destroyed;

    public RewardAdSession(AdRequest request) {
        this.request = request;
        this.loader = new AdController(request, callbacks, tracker);
    }
}
