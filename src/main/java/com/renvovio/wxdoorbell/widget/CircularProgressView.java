/*
 * Draws a square progress ring: a full track circle in the track colour and, over it, a
 * round-capped arc in the theme colour that starts at the top and sweeps clockwise. The arc angle
 * is progress scaled against maxProgress. setProgress stores the value and triggers a redraw.
 */
package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.R;

public class CircularProgressView extends View {

    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public float strokeWidth = 15;
    public float progress = 0;
    public float maxProgress = 0;
    public final RectF arcBounds;
    public final int startAngle = -90; // Start at the top

    public CircularProgressView(Context context) {
        // This constructor reads no attributes, so strokeWidth keeps its default of 15.
        super(context);
        arcBounds = new RectF();
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        initPaints();
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcBounds = new RectF();
        backgroundPaint = new Paint();
        progressPaint = new Paint();

        // Load stroke width from XML
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        // Read before initPaints so both paints get the XML stroke width; attribute index 0 is a
        // dimension in pixels.
        strokeWidth = a.getDimensionPixelSize(0, (int)strokeWidth);
        a.recycle();

        initPaints();
    }

    public final void initPaints() {
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.background_track));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorTheme));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps extend each end of the arc by half the stroke width.
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // Rounded ends for the progress arc
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Define the bounds for the circle
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Subtracting the stroke width keeps the stroke inside the view: a 300 px view with stroke
        // 15 gives radius 142.5.
        float radius = (Math.min(getWidth(), getHeight()) - strokeWidth) / 2f;

        // Draw the background circle
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        // Calculate sweep angle based on progress
        if (maxProgress > 0) {
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // Example: progress 25 of 100 gives a 90° sweep from the top round to the right.
            float sweepAngle = (progress * 360) / maxProgress;
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
        } else {
            // Without a maximum, progress is used as the sweep angle in degrees
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            canvas.drawArc(arcBounds, startAngle, progress, false, progressPaint);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate(); // Redraw the view
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ensure the view is always square
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width's size is used for both sides with EXACTLY, so the height follows the width
        // whatever the height spec says.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }
}
