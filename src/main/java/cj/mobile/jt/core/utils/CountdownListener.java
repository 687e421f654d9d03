package cj.mobile.jt.core.utils;

import android.widget.FrameLayout;

import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.ui.widget.CountdownView2;
import cj.mobile.jt.core.ui.widget.NetworkHolder;

/** When a template's close countdown has run out: the ad closes (1, finished), or a close button takes its place. */
public final class CountdownListener implements NetworkHolder {
    public final AdViewBuilder builder;
    public final AdRecord ad;
    public final FrameLayout container;
    public final CountdownView2 countdownView;

    public CountdownListener(AdViewBuilder builder, AdRecord ad, FrameLayout container, CountdownView2 countdownView) {
        this.builder = builder;
        this.ad = ad;
        this.container = container;
        this.countdownView = countdownView;
    }

    public void onTick(int playedMs, boolean finished) {
        if (!finished) {
            return;
        }
        if (builder.config.closeListener != null) {
            builder.config.closeListener.onClose(1);
        } else {
            builder.addCloseButton(container, 22);
            container.removeView(countdownView);
        }
    }
}
