/*
 * Draws a translucent black filled disc and a white outline circle, both centred in the drawable's
 * bounds. An endless linear 0 to 1 ValueAnimator drives the drawing through an update listener
 * that is given this drawable. onBoundsChange sets the disc size. The outline uses the public
 * radius field, which no code in this class assigns. start() runs the animator and stop() cancels
 * it.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

public final class CircleLoadingDrawable extends Drawable implements Animatable {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint;
    /**
     * 1dp converted to pixels and truncated to int, e.g. density 2.75 gives 2.75 then 2px, and
     * density 0.75 gives 0.
     */
    public final int strokeWidth;
    public int filledRadius;
    public ValueAnimator animator;
    public float radius;

    public CircleLoadingDrawable(Context context) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#80000000"));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            1, context.getResources().getDisplayMetrics());
        strokePaint.setStrokeWidth(strokeWidth);

        // The animator is built in the constructor, so start() and stop() never see a null field.
        setupAnimator();
    }

    public void setupAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Each cycle lasts 1050 ms and repeats until cancelled; the linear interpolator keeps the
        // value proportional to time, e.g. 525 ms into a cycle gives 0.5.
        animator.setDuration(1050);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AlphaScaleUpdateListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();

        // The fill is drawn first so the outline painted next sits on top of it.
        canvas.drawCircle(centerX, centerY, filledRadius, fillPaint);
        canvas.drawCircle(centerX, centerY, radius, strokePaint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Holds the shorter side length in pixels, not a radius.
        int minRadius = Math.min(bounds.width(), bounds.height());
        // Keeps the disc one stroke width inside the shorter side; e.g. 100x80 bounds with
        // strokeWidth 3 gives (80 - 6) / 2 = 37, with integer division truncating odd results.
        filledRadius = (minRadius - 2 * strokeWidth) / 2;

    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void start() {
        // The guard keeps a running cycle from restarting at zero.
        if (!animator.isRunning()) animator.start();
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // removeAllListeners clears Animator lifecycle listeners; the update listener added in
            // setupAnimator is kept in a separate list.
            animator.cancel();
            animator.removeAllListeners();
        }
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
