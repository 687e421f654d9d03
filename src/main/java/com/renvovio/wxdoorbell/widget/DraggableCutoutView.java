package com.renvovio.wxdoorbell.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.bitmap.Rect2;

/**
 * A mask over a picture with a clear window (the select area) the user can drag. Areas are given
 * in image units (setImageSize) and shown scaled to the view; the sub-regions are outlined. The
 * listener hears the window's new top-left corner (view pixels) after each drag.
 */
public class DraggableCutoutView extends View {

    public interface RectanglePositionListener {
        void onRectanglePositionChanged(float x, float y);
    }

    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF select = new RectF();
    private Rect2[] subRegions = new Rect2[0];
    private int imageWidth, imageHeight;
    private float lastX, lastY;
    private boolean dragging;
    private RectanglePositionListener listener;

    public DraggableCutoutView(Context context) {
        this(context, null);
    }

    public DraggableCutoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x80000000);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFF3E8BFF);
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    private float scaleX() {
        return imageWidth == 0 ? 1f : getWidth() / (float) imageWidth;
    }

    private float scaleY() {
        return imageHeight == 0 ? 1f : getHeight() / (float) imageHeight;
    }

    public void setSelectArea(int x, int y, int width, int height) {
        select.set(x * scaleX(), y * scaleY(), (x + width) * scaleX(), (y + height) * scaleY());
        invalidate();
    }

    public void setSubRegions(Rect2... regions) {
        subRegions = regions;
        invalidate();
    }

    /** The window in view pixels. */
    public RectF getSelectRect() {
        return new RectF(select);
    }

    public void setOnRectanglePositionChangeListener(RectanglePositionListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = select.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                float dx = Math.max(-select.left, Math.min(getWidth() - select.right, event.getX() - lastX));
                float dy = Math.max(-select.top, Math.min(getHeight() - select.bottom, event.getY() - lastY));
                select.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && listener != null) listener.onRectanglePositionChanged(select.left, select.top);
                dragging = false;
                return true;
            default:
                return dragging;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(select, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        canvas.drawRect(select, linePaint);
        for (Rect2 r : subRegions) {
            if (r == null) continue;
            canvas.drawRect(r.x * scaleX(), r.y * scaleY(), (r.x + r.width) * scaleX(), (r.y + r.height) * scaleY(), linePaint);
        }
    }
}
