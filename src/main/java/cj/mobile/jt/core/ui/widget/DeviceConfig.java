package cj.mobile.jt.core.ui.widget;

import android.animation.ObjectAnimator;
import android.view.View;

/** Starts a ShakeHintView's phone icon rocking (posted once the view is attached). */
public final class DeviceConfig implements Runnable {
    public final ShakeHintView view;

    public DeviceConfig(ShakeHintView view) {
        this.view = view;
    }

    public final void run() {
        if (view.shakeImage == null) {
            return;
        }
        if (view.shakeAnimator != null) {
            view.shakeAnimator.cancel();
        }
        view.shakeImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        view.shakeAnimator = ObjectAnimator.ofFloat(view.shakeImage, View.ROTATION, 0f, 25f, -25f, 25f, 0f);
        view.shakeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        view.shakeAnimator.setDuration(1050);
        view.shakeAnimator.setStartDelay(200);
        view.shakeAnimator.start();
    }
}
