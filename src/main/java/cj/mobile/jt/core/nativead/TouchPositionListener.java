package cj.mobile.jt.core.nativead;

import android.view.MotionEvent;
import android.view.View;

/** Touches the shake trigger makes on a native ad: tracked like the user's; its click is the ad's click. */
public final class TouchPositionListener implements View.OnTouchListener, Runnable {
    public final NativeAdImpl renderer;

    public TouchPositionListener(NativeAdImpl renderer) {
        this.renderer = renderer;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return renderer.touchListener != null && renderer.touchListener.onTouch(v, event);
    }

    public void run() {
        renderer.handleClick();
    }
}
