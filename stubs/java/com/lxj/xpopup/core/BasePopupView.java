package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BasePopupView (library not served). The popup is this FrameLayout, shown
 * in a Dialog over the activity. The app calls the members by their shrunk names: B() is the
 * one-time onCreate after the layout is inflated, H() shows, n() dismisses, z() tells whether it
 * shows, k(ms) dismisses after a delay.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout inflated into the popup before B() runs; 0 for none. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Where the popup sits in the window. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Width of the popup window. */
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Moves the window before it shows (attached popups place themselves under their view). */
    protected void placeWindow(WindowManager.LayoutParams lp) {
    }

    public void B() {
    }

    /** Runs each time the popup closes, before the callback hears of it. */
    protected void onDismiss() {
    }

    public BasePopupView H() {
        if (z()) return this;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            B();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setOnDismissListener(d -> {
            onDismiss();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(getPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(getPopupGravity());
        if (!popupInfo.hasShadowBg) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (popupInfo.autoOpenSoftInput) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        placeWindow(lp);
        window.setAttributes(lp);
        dialog.show();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public BasePopupView show() {
        return H();
    }

    public void n() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void dismiss() {
        n();
    }

    public boolean z() {
        return dialog != null && dialog.isShowing();
    }

    public void k(long delay) {
        postDelayed(this::n, delay);
    }

    public void delayDismiss(long delay) {
        k(delay);
    }
}
