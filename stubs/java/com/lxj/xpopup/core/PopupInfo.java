package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

/** Stand-in for XPopup (not served): the options a builder sets on a popup before it is shown. */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean autoDismiss = true;
    public boolean autoOpenSoftInput;
    public View atView;
    public XPopupCallback xPopupCallback;
}
