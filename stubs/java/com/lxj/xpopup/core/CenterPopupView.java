package com.lxj.xpopup.core;

import android.content.Context;

/** Stand-in for XPopup's CenterPopupView (not served): a popup in the middle, 85% of the screen wide. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }
}
