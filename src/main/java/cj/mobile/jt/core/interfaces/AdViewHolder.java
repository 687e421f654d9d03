package cj.mobile.jt.core.interfaces;

import android.view.View;
import android.view.ViewGroup;

import cj.mobile.jt.common.track.event.InteractionTrackEvent;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.controller.TouchTracker;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.ui.widget.AdViewContract;

/** The view side of one loaded ad: its template view, where it was touched, and whether it was clicked. */
public abstract class AdViewHolder {
    public final AdRecord data;
    public AdListener listener;
    public final JuTuiAdSlot slot;
    public AdViewContract widget;
    public View adView;
    public TouchTracker controller;
    public final InteractionTrackEvent trackEvent;
    public boolean clicked;

    public AdViewHolder(AdRecord data, AdListener listener, JuTuiAdSlot slot) {
        this.data = data;
        this.listener = listener;
        this.slot = slot;
        this.trackEvent = new InteractionTrackEvent(3, data == null ? null : data.adId);
    }

    public abstract void render(ViewGroup container);

    public void destroy() {
        widget = null;
        adView = null;
    }
}
