package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text preview of a lock logo. Sizes and areas are given in logo pixels and scaled to the
 * view's width and height.
 */
public class NfcPerviewTextView extends AppCompatTextView {

    public NfcPerviewTextView(Context context) {
        super(context);
    }

    public NfcPerviewTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** A text size of textSize logo pixels, for a logo logoWidth pixels wide. */
    public void setTextSizeScaled(int textSize, int logoWidth) {
        if (logoWidth > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * getWidth() / (float) logoWidth);
    }

    /** Keeps the text inside the region (x, y, width, height) of a logoWidth x logoHeight logo. */
    public void setTextArea(int x, int y, int width, int height, int logoWidth, int logoHeight) {
        if (logoWidth <= 0 || logoHeight <= 0) return;
        float sx = getWidth() / (float) logoWidth, sy = getHeight() / (float) logoHeight;
        setPadding((int) (x * sx), (int) (y * sy), (int) (getWidth() - (x + width) * sx), (int) (getHeight() - (y + height) * sy));
    }
}
