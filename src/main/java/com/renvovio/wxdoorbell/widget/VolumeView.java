package com.renvovio.wxdoorbell.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A vertical volume bar (0 to 100) with an icon under it. When touch is allowed, dragging on it
 * sets the volume; the callback hears each change and when a touch starts and ends.
 */
public class VolumeView extends View {

    public interface VolumeCallback {
        void onVolumeChanged(float value);

        void onTouchChanged(boolean touch);
    }

    private static final float MAX = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float value;
    private boolean canTouch = true;
    private Drawable icon;
    private VolumeCallback volumeCallback;

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public void setVolumeCallback(VolumeCallback callback) {
        this.volumeCallback = callback;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /** Shows the value with the icon drawable iconRes. */
    public void showVolume(int value, int iconRes) {
        icon = iconRes == 0 ? null : ContextCompat.getDrawable(getContext(), iconRes);
        setValue(value);
    }

    private float barBottom() {
        return getHeight() - getWidth();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && volumeCallback != null) volumeCallback.onTouchChanged(true);
        float bottom = barBottom();
        setValue(bottom <= 0 ? value : (bottom - event.getY()) / bottom * MAX);
        if (volumeCallback != null) {
            volumeCallback.onVolumeChanged(value);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) volumeCallback.onTouchChanged(false);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), bottom = barBottom(), r = w / 4f;
        paint.setColor(0x66000000);
        rect.set(w / 4f, 0, w * 3 / 4f, bottom);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        rect.top = bottom - bottom * value / MAX;
        canvas.drawRoundRect(rect, r, r, paint);
        if (icon != null) {
            icon.setBounds(0, (int) bottom, (int) w, getHeight());
            icon.draw(canvas);
        }
    }
}
