/*
 * Draws a spinner of twelve capsule-shaped spokes around the center and turns it with a repeating
 * ValueAnimator. onAnimationUpdate snaps the animator's value to 30-degree steps, so the ring
 * jumps spoke by spoke, and each update triggers a redraw. The spoke path is rebuilt only when the
 * bounds size changes. start registers this drawable as the update listener, and stop removes the
 * listeners and cancels.
 */
package ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class LoadingDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int angle = 0;

    public Path path = new Path();

    public LoadingDrawable() {
        super();
        // Values run from 30 to 3600 linearly over 10 seconds, since a null interpolator means
        // linear, so the spinner turns about once per second and restarts at 30.
        animator = ValueAnimator.ofInt(360 / 12, 360 * 10);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        Rect bounds = this.getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // The spoke is a capsule of radius w / 22 lying along the right edge at mid-height: for w
        // = 220 the radius is 10 and the shape spans x from 160 to 220.
        float radius = Math.max(1, w / 22f);

        // Caching by size avoids rebuilding the path on each frame.
        if (lastWidth != w || lastHeight != h) {
            path.reset();
            path.addCircle(w - radius, h / 2f, radius, Path.Direction.CW);
            path.addRect(w - 5 * radius, h / 2f - radius, w - radius, h / 2f + radius, Path.Direction.CW);
            path.addCircle(w - 5 * radius, h / 2f, radius, Path.Direction.CW);
            lastWidth = w;
            lastHeight = h;
        }

        // save and restore keep the rotations from leaking into the caller's canvas.
        canvas.save();
        canvas.rotate(angle, w / 2f, h / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises by 17 per spoke starting at 68 and ending at 255, so later spokes are more
            // opaque and form the fading tail.
            paint.setAlpha((i + 4) * 17);
            // Each spoke rotates a further 30 degrees before drawing, so the twelve spokes fill
            // the circle and the first one is drawn at angle + 30.
            canvas.rotate(360 / 12, w / 2f, h / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the value down to a multiple of 30, so 100 becomes 90.
        angle = (int) animation.getAnimatedValue() / (360 / 12) * (360 / 12);
        invalidateSelf();
    }

    @Override
    public void start() {

        // The isRunning guard keeps a second start from adding this listener twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // removeAllListeners also clears any listeners other code added to the public
            // animator.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
