package com.renvovio.wxdoorbell.widget.scale_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import zoom.MatrixUpdateListener;

/**
 * An image view the user can pinch to zoom (1x to 4x of the fitted size), drag, and turn in
 * quarter turns. When autoBackToMinScale is on, a zoom below the fitted size springs back; when
 * checkArea is on, the picture cannot be dragged off the view.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix base = new Matrix();
    private final Matrix user = new Matrix();
    private final Matrix draw = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;
    private boolean autoBackToMinScale = true;
    private boolean checkArea = true;
    private int rotation;
    private MatrixUpdateListener updateViewListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = d.getScaleFactor();
                float scale = getUserScale() * factor;
                if (scale > MAX_SCALE) factor = MAX_SCALE / getUserScale();
                user.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                if (autoBackToMinScale && getUserScale() < 1f) {
                    user.reset();
                    apply();
                }
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                user.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    public void setAutoBackToMinScale(boolean autoBackToMinScale) {
        this.autoBackToMinScale = autoBackToMinScale;
    }

    public void setCheckArea(boolean checkArea) {
        this.checkArea = checkArea;
    }

    public void setUpdateViewListener(MatrixUpdateListener listener) {
        this.updateViewListener = listener;
    }

    public void rotateLeft() {
        rotation = (rotation + 270) % 360;
        user.reset();
        fit();
    }

    public void rotateRight() {
        rotation = (rotation + 90) % 360;
        user.reset();
        fit();
    }

    /** The part of the picture (in its own pixels) that the view shows now. */
    public RectF getVisibleRectOnOriginal() {
        RectF rect = new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        Matrix inverse = new Matrix();
        draw.invert(inverse);
        inverse.mapRect(rect);
        Drawable d = getDrawable();
        if (d != null && !rect.intersect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight())) rect.setEmpty();
        return rect;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (user == null) return; // called from the super constructor, before the fields exist
        rotation = 0;
        user.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) dragDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 || getUserScale() > 1f) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private float getUserScale() {
        float[] v = new float[9];
        user.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /** Centres the (turned) picture and scales it to fit the view. */
    private void fit() {
        Drawable d = getDrawable();
        float vw = getWidth() - getPaddingLeft() - getPaddingRight(), vh = getHeight() - getPaddingTop() - getPaddingBottom();
        base.reset();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0) {
            float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            base.postRotate(rotation, dw / 2f, dh / 2f);
            RectF bounds = new RectF(0, 0, dw, dh);
            base.mapRect(bounds);
            float s = Math.min(vw / bounds.width(), vh / bounds.height());
            base.postTranslate(-bounds.left, -bounds.top);
            base.postScale(s, s);
            base.postTranslate((vw - bounds.width() * s) / 2f, (vh - bounds.height() * s) / 2f);
        }
        apply();
    }

    private void apply() {
        draw.set(base);
        draw.postConcat(user);
        Drawable d = getDrawable();
        if (checkArea && d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            draw.mapRect(r);
            float vw = getWidth() - getPaddingLeft() - getPaddingRight(), vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = r.width() <= vw ? (vw - r.width()) / 2f - r.left : Math.min(0, -r.left) + Math.max(0, vw - r.right);
            float dy = r.height() <= vh ? (vh - r.height()) / 2f - r.top : Math.min(0, -r.top) + Math.max(0, vh - r.bottom);
            user.postTranslate(dx, dy);
            draw.postTranslate(dx, dy);
        }
        setImageMatrix(draw);
        if (updateViewListener != null) updateViewListener.onMatrixUpdate(draw);
    }
}
