/*
 * Limits the text view's touch handling to a centered box, clipped to the view. The box is as wide
 * as the larger of the measured text width and minTouchSize, and as tall as minTouchSize. Touches
 * outside the box are reported as not handled.
 */
package com.renvovio.wxdoorbell.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.renvovio.wxdoorbell.R;

import app.media.AppUtils;

/**
 * 增加可触摸区域
 */
public class ItemTextView extends AppCompatTextView {

    public Paint paint;
    public final float minTouchSize;

    public ItemTextView(@NonNull Context context) {
        this(context, null);
    }

    public ItemTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ItemTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ItemTextStyle, defStyleAttr, 0);
        minTouchSize = array.getDimension(0, AppUtils.dpToPx(context, 50.0F));
        // A separate paint used only to measure the current text width at touch time.
        paint = new Paint();
        array.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The text size is copied on every touch so the measurement follows any size change.
        paint.setTextSize(getTextSize());
        String string = getText().toString();
        // The width of the touch box never drops below minTouchSize, and long text widens it up to
        // the full view width.
        float minSize = Math.max(paint.measureText(string), minTouchSize);

        // 触摸坐标
        int x = (int) event.getX();
        int y = (int) event.getY();

        // 控件宽高
        int w = getWidth();
        int h = getHeight();

        // 最小可触摸区域范围
        float ml = Math.max(w / 2f - minSize / 2, 0);
        // Horizontal limits use the text-based width, while vertical limits use only minTouchSize.
        // Example: 120 px of text in a 200x80 view with a 50 px minimum accepts x from 40 to 160
        // and y from 15 to 65.
        float mt = Math.max(h / 2f - minTouchSize / 2, 0);
        float mr = Math.min(w / 2f + minSize / 2, w);
        float mb = Math.min(h / 2f + minTouchSize / 2, h);

        if (x >= ml && y >= mt && x <= mr && y <= mb) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
