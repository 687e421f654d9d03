/*
 * Draws a translucent black rounded rectangle inset one stroke width from the bounds. Over it goes
 * a white outline that grows outward, and whose corners round more, as progress rises from 0 to 1.
 * An endless 1050 ms linear animator feeds an update listener that is given this drawable.
 * progress is a public field this class never writes. onBoundsChange refreshes the cached
 * rectangle, and start() and stop() drive the animator.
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
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

public final class RoundRectLoadingDrawable extends Drawable implements Animatable {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint;
    /**
     * 100dp in pixels, e.g. 275 at density 2.75.
     */
    public final int cornerRadius;
    public final int strokeWidth;
    /**
     * This is a separate field from getBounds(). It holds the bounds shrunk by strokeWidth on each
     * side and is updated in onBoundsChange.
     */
    public final RectF bounds = new RectF();
    public float progress;
    public ValueAnimator animator;

    public RoundRectLoadingDrawable(Context context) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#80000000"));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            1, context.getResources().getDisplayMetrics());

        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            100, context.getResources().getDisplayMetrics());

        strokePaint.setStrokeWidth(strokeWidth);

        setupAnimator();
    }

    public void setupAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1050);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new RoundRectUpdateListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        // The copy keeps the inset from changing the cached rectangle on every frame.
        RectF rect1 = new RectF(bounds);
        // 将矩形向外扩展
        rect1.inset(-strokeWidth * progress, -strokeWidth  * progress);
        float progressRadius = cornerRadius * progress;
        canvas.drawRoundRect(rect1, progressRadius, progressRadius, strokePaint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Log.e("jdoe","onBoundsChange l: "+bounds.left+"; t: "+bounds.top+"; r: "+bounds.right+"; b: "+bounds.bottom);
        // Example: bounds (0,0,200,80) with strokeWidth 3 give (3,3,197,77); at progress 1 the
        // outline path lies on the original bounds.
        this.bounds.set(bounds.left + strokeWidth, bounds.top + strokeWidth,
            bounds.right - strokeWidth, bounds.bottom - strokeWidth);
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
            // removeAllListeners clears Animator lifecycle listeners; the update listener from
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
