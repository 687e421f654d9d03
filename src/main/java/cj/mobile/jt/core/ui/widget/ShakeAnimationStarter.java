/*
 * Runnable that ShakeView posts to start its shake: it cancels any earlier rotation, then swings
 * the icon back and forth without end and starts the background animation. Running through post
 * lets the icon be laid out first, so its width and height give a real centre pivot.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Looper;
import android.view.View;

public final class ShakeAnimationStarter implements Runnable {

    public final ShakeView shakeView;

    public ShakeAnimationStarter(ShakeView shakeView) {
        this.shakeView = shakeView;
    }

    @Override
    public final void run() {
        // 先停止已有的旋转动画，非主线程时投递到主线程执行
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Animator previous = this.shakeView.shakeAnimator;
            if (previous != null && this.shakeView.icon != null) {
                previous.cancel();
                this.shakeView.icon.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        } else {
            this.shakeView.post(new ShakeAnimationStopper(this.shakeView));
        }

        View icon = this.shakeView.icon;
        if (icon == null) {
            return;
        }
        // A hardware layer is used while the animation runs; the stop paths set it back to none.
        icon.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Values are degrees: one cycle goes 0, 25, -25, 25 and back to 0 over 1050ms and repeats;
        // the 200ms delay comes only before the first cycle.
        this.shakeView.shakeAnimator = ObjectAnimator.ofFloat(this.shakeView.icon, View.ROTATION, 0f, 25f, -25f, 25f, 0f);
        this.shakeView.shakeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        this.shakeView.shakeAnimator.setDuration((long) 1050);
        this.shakeView.icon.setPivotX(this.shakeView.icon.getWidth() / 2f);
        this.shakeView.icon.setPivotY(this.shakeView.icon.getHeight() / 2f);
        this.shakeView.shakeAnimator.setStartDelay(200);
        this.shakeView.shakeAnimator.start();
        // When startShake posts this runnable, it has just assigned shakeBackground.
        this.shakeView.shakeBackground.start();
    }
}
