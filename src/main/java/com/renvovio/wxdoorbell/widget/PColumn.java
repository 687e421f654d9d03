package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * One column of the message statistics chart.
 */
public class PColumn extends View {

    public PColumn(Context context) {
        super(context);
    }

    public PColumn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
