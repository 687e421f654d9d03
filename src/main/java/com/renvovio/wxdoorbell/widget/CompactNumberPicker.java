/*
 * Keeps NumberPicker's own measuring, except that an exact width from the parent replaces the
 * width it computed.
 */
package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class CompactNumberPicker extends NumberPicker {
    public CompactNumberPicker(Context context) {
        super(context);
    }

    public CompactNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompactNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For AT_MOST or UNSPECIFIED the picker's own width stays; the height always comes from
        // the picker.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getMeasuredHeight());
        }
    }
}
