package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Stand-in for XPopup (not served): life-cycle callbacks of a popup; each one does nothing unless overridden. */
public interface XPopupCallback {
    default void onCreated(BasePopupView popupView) {
    }

    default void onShow(BasePopupView popupView) {
    }

    default void onDismiss(BasePopupView popupView) {
    }
}
