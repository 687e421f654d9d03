package cj.mobile.jt.core.nativead;

import android.view.View;

/** The native ad's close button: the media hears the ad was closed; with captureTouch it also counts as a click. */
public final class CloseClickListener implements View.OnClickListener {
    public final NativeAdImpl renderer;
    public final boolean captureTouch;

    public CloseClickListener(NativeAdImpl renderer, boolean captureTouch) {
        this.renderer = renderer;
        this.captureTouch = captureTouch;
    }

    public void onClick(View v) {
        if (captureTouch) {
            renderer.handleClick();
        }
        if (renderer.eventListener != null) {
            renderer.eventListener.onAdClosed();
        }
    }
}
