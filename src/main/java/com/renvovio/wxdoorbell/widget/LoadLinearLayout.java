package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The layout that holds the loading state of the server message list.
 */
public class LoadLinearLayout extends LinearLayout {

    public LoadLinearLayout(Context context) {
        super(context);
    }

    public LoadLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
