package cj.mobile.jt.core.ui.widget;

import android.view.View;

/** Stops a ShakeView's icon animation (posted to the main thread). */
public final class ShakeAnimationStopper implements Runnable {
    public final ShakeView shakeView;

    public ShakeAnimationStopper(ShakeView shakeView) {
        this.shakeView = shakeView;
    }

    public final void run() {
        if (shakeView.shakeAnimator != null && shakeView.icon != null) {
            shakeView.shakeAnimator.cancel();
            shakeView.icon.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
