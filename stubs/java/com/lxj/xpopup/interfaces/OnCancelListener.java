package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup (not served): called when the cancel button of a popup is pressed. */
public interface OnCancelListener {
    void onCancel();
}
