package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for XPopup's PositionPopupContainer (not served): the frame of a positioned popup layout. */
public class PositionPopupContainer extends FrameLayout {
    public PositionPopupContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
