package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup (not served): receives the text of an input popup on confirm. */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
