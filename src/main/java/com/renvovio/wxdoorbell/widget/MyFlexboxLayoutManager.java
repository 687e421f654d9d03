package com.renvovio.wxdoorbell.widget;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The flexbox layout manager of the device picker sheet.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
