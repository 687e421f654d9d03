/*
 * Limits the image's touch handling to a centered square touchSize pixels on a side, clipped to
 * the view bounds. Touches outside that square are reported as not handled.
 */
package com.renvovio.wxdoorbell.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.renvovio.wxdoorbell.R;

import app.media.AppUtils;

public class ItemImageView extends AppCompatImageView {

    public final float touchSize;

    public ItemImageView(@NonNull Context context) {
        this(context, null);
    }

    public ItemImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ItemImageStyle, defStyleAttr, 0);
        // Side length of the touch square, read from the first ItemImageStyle attribute, with a
        // default of 50 dp.
        touchSize = array.getDimension(0, AppUtils.dpToPx(context, 50.0F));
        array.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int w = getWidth();
        int h = getHeight();

        // Example: a 200x100 view with touchSize 50 accepts x from 75 to 125 and y from 25 to 75.
        // A touchSize larger than the view covers the whole view.
        float ml = Math.max(w / 2f - touchSize / 2, 0);
        float mt = Math.max(h / 2f - touchSize / 2, 0);
        float mr = Math.min(w / 2f + touchSize / 2, w);
        float mb = Math.min(h / 2f + touchSize / 2, h);

        if (x >= ml && y >= mt && x <= mr && y <= mb) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
