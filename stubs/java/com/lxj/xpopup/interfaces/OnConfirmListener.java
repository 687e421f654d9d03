package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup (not served): called when the confirm button of a popup is pressed. */
public interface OnConfirmListener {
    void onConfirm();
}
