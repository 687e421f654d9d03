/*
 * A toggle image view that flips its checked state on a tap near its center and shows a separate
 * background and image for each state. A gesture is tracked from down to up, and it counts as a
 * tap only if it barely moved and ends inside a square of side hitSize centered on the view. A tap
 * and setChecked both flip the field, request a redraw and notify the listener. onDraw then picks
 * the drawables for the current state just before drawing.
 */
package com.renvovio.wxdoorbell.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.renvovio.wxdoorbell.R;

import app.media.AppUtils;

public class ImageCheckBox extends AppCompatImageView {
    public boolean checked = false;
    public OnCheckedChangeListener listener;

    /**
     * When false, gestures are still consumed but never toggle the state.
     */
    public boolean canClick = true;

    public float downX, downY;

    public Drawable checkedBackground, normalBackground;
    public Drawable checkedSrc, normalSrc;

    /**
     * Side of the square tap zone in pixels, 50dp by default, fixed at construction.
     */
    public final float hitSize;

    public boolean isChecked() {
        return checked;
    }

    public ImageCheckBox(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Drawables are chosen on every draw from the current state; a null drawable for that state
     * leaves whatever was shown before in place.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (checked) {
            if (checkedBackground != null) {
                setBackground(checkedBackground);
            }
            if (checkedSrc != null) {
                setImageDrawable(checkedSrc);
            }
        } else {
            if (normalBackground != null) {
                setBackground(normalBackground);
            }
            if (normalSrc != null) {
                setImageDrawable(normalSrc);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled box does not consume the gesture at all, so the events pass on.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();
                // An up within 10 pixels of the down point on each axis is treated as a tap;
                // anything farther counts as a drag and is ignored.
                if (Math.abs(currentX - downX) < 10 && Math.abs(currentY - downY) < 10) {

                    int w = getWidth();
                    int h = getHeight();

//                 középpont
                    float cx = w / 2f;
                    float cy = h / 2f;

//                 kattintási téglalap határai
                    float left = Math.max(cx - hitSize / 2, 0);
                    float top = Math.max(cy - hitSize / 2, 0);
                    float right = Math.min(cx + hitSize / 2, w);
                    float bottom = Math.min(cy + hitSize / 2, h);

//                 érzékelési zóna
                    boolean inside = currentX >= left && currentY >= top && currentX <= right && currentY <= bottom;

                    if (canClick && inside) {
                        checked = !checked;
                        invalidate();
                        if (listener != null) {
                            listener.onCheckedChanged(this, checked);
                        }

                    }
                }
                break;
        }

        // Returning true for every event, down included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * Each drawable setter redraws only when given a different instance than the one stored.
     */
    public void setCheckBackgroud(Drawable back) {
        if (this.checkedBackground != back) {
            this.checkedBackground = back;
            invalidate();
        }
    }

    public void setCheckSrc(Drawable src) {
        if (this.checkedSrc != src) {
            this.checkedSrc = src;
            invalidate();
        }
    }

    /**
     * A call with the current value does nothing; otherwise the listener hears of the change just
     * as it does for a tap.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
            invalidate();
        }
    }

    public void setNormalBackgroud(Drawable normal) {
        if (this.normalBackground != normal) {
            this.normalBackground = normal;
            invalidate();
        }
    }

    public void setNormalSrc(Drawable src) {
        if (this.normalSrc != src) {
            this.normalSrc = src;
            invalidate();
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ImageCheckBox checkbox, boolean isChct);
    }

    public ImageCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageCheckBoxStyle, defStyleAttr, 0);
        // Drawables, hit size and initial state are read by index from the ImageCheckBoxStyle
        // array; checked is assigned directly, so the initial state notifies no one.
        checkedBackground = typedArray.getDrawable(0);
        normalBackground = typedArray.getDrawable(4);
        normalSrc = typedArray.getDrawable(5);
        checkedSrc = typedArray.getDrawable(1);
        hitSize = typedArray.getDimension(3, AppUtils.dpToPx(context, 50));
        checked = typedArray.getBoolean(2, false);
        typedArray.recycle();
    }
}
