package com.renvovio.wxdoorbell.widget.scale_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.slide.SlideGestureCallback;
import zoom.ScaleChangeListener;

/**
 * The surface live and recorded video is drawn on (OpenGL ES 2). It keeps the video size and
 * rotation for its renderer and, when zoomable, the user's pinch scale (1x to getMaximumScale()),
 * reported to the scale listener. With gestures on, vertical slides go to the adjust listener:
 * left half brightness, right half volume. The scale type (fit or crop) is kept for the renderer.
 * With neither zoom nor gestures, touches are ordinary clicks unless forced touch is on.
 */
public class VideoGLSurfaceView extends GLSurfaceView {

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomable = true;
    private boolean useGesture;
    private boolean forcedTouch = true;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private int videoWidth, videoHeight, baseRotation;
    private float scale = 1f;
    private ScaleChangeListener scaleChangeListener;
    private SlideGestureCallback triggerAdjustListener;
    private Boolean slideLeft;

    public VideoGLSurfaceView(Context context) {
        this(context, null);
    }

    public VideoGLSurfaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale = Math.max(getMinimumScaleLimit(), Math.min(getMaximumScale(), scale * d.getScaleFactor()));
                if (scaleChangeListener != null) scaleChangeListener.onScaleChanged(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!useGesture || triggerAdjustListener == null || e1 == null || scale > 1f) return false;
                if (slideLeft == null) {
                    if (Math.abs(dy) <= Math.abs(dx)) return false;
                    slideLeft = e1.getX() < getWidth() / 2f;
                    triggerAdjustListener.saveStartLevels();
                }
                float delta = e1.getY() - e2.getY();
                if (slideLeft) triggerAdjustListener.onBrightnessSwipe(delta, getHeight());
                else triggerAdjustListener.onVolumeSwipe(delta, getHeight());
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) scale = 1f;
    }

    public void setUseGesture(boolean useGesture) {
        this.useGesture = useGesture;
    }

    public void setOnScaleChangeListener(ScaleChangeListener listener) {
        this.scaleChangeListener = listener;
    }

    public void setTriggerAdjustListener(SlideGestureCallback listener) {
        this.triggerAdjustListener = listener;
    }

    public void setForcedTouch(boolean forcedTouch) {
        this.forcedTouch = forcedTouch;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public boolean isZoomed() {
        return scale > 1f;
    }

    public float getScale() {
        return scale;
    }

    public float getMaximumScale() {
        return 4f;
    }

    public float getMinimumScaleLimit() {
        return 1f;
    }

    /** Set by the renderer when a frame of a new size arrives. */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setBaseRotation(int degrees) {
        baseRotation = degrees;
    }

    public int getBaseRotation() {
        return baseRotation;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable && !useGesture && !forcedTouch) return super.onTouchEvent(event);
        if (zoomable) scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && slideLeft != null) {
            slideLeft = null;
            triggerAdjustListener.hideOverlay();
        }
        return true;
    }
}
