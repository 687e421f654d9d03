package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;

/** Stand-in for XPopup's PartShadowPopupView (not served): a full-width popup just under the builder's atView. */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void placeWindow(WindowManager.LayoutParams lp) {
        if (popupInfo.atView == null) return;
        int[] loc = new int[2];
        popupInfo.atView.getLocationOnScreen(loc);
        lp.y = loc[1] + popupInfo.atView.getHeight();
    }
}
