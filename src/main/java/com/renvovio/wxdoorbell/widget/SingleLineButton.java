package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * A button whose label stays on one line, ending with an ellipsis when it does not fit.
 */
public class SingleLineButton extends AppCompatButton {

    public SingleLineButton(Context context) {
        this(context, null);
    }

    public SingleLineButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
