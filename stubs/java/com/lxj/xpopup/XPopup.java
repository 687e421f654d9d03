package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Stand-in for XPopup's entry point (library not served). Builder collects the options and hands
 * them to the popup it makes. The app calls several members by shrunk names: a = asConfirm,
 * b = asCustom, d = asLoading, j = dismissOnBackPressed, k = dismissOnTouchOutside,
 * q = isDestroyOnDismiss, r = hasShadowBg, t = setPopupCallback. The popup is a plain dialog
 * window, so the options of look and motion (blur, drag, status bar, radius, m, p...) have no
 * effect here.
 */
public class XPopup {
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            popupInfo.dismissOnBackPressed = value;
            return this;
        }

        public Builder j(Boolean value) {
            return dismissOnBackPressed(value);
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            popupInfo.dismissOnTouchOutside = value;
            return this;
        }

        public Builder k(Boolean value) {
            return dismissOnTouchOutside(value);
        }

        public Builder hasShadowBg(Boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        public Builder r(Boolean value) {
            return hasShadowBg(value);
        }

        /** Each show makes a new window, so nothing is kept to destroy. */
        public Builder isDestroyOnDismiss(boolean value) {
            return this;
        }

        public Builder q(boolean value) {
            return isDestroyOnDismiss(value);
        }

        public Builder m(Boolean value) {
            return this;
        }

        public Builder p(Boolean value) {
            return this;
        }

        public Builder hasBlurBg(Boolean value) {
            return this;
        }

        public Builder isViewMode(boolean value) {
            return this;
        }

        public Builder isRequestFocus(boolean value) {
            return this;
        }

        public Builder hasStatusBar(boolean value) {
            return this;
        }

        public Builder enableDrag(boolean value) {
            return this;
        }

        public Builder moveUpToKeyboard(Boolean value) {
            return this;
        }

        public Builder borderRadius(float radius) {
            return this;
        }

        public Builder autoFocusEditText(boolean value) {
            popupInfo.autoOpenSoftInput = value;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean value) {
            popupInfo.autoOpenSoftInput = value;
            return this;
        }

        public Builder autoDismiss(Boolean value) {
            popupInfo.autoDismiss = value;
            return this;
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public Builder t(XPopupCallback callback) {
            return setPopupCallback(callback);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, bindLayoutId);
            popup.setTitleContent(title, content);
            popup.setCancelText(cancelText).setConfirmText(confirmText);
            popup.setListener(confirmListener, cancelListener);
            popup.setHideCancel(isHideCancel);
            popup.popupInfo = popupInfo;
            return popup;
        }

        public ConfirmPopupView a(CharSequence title, CharSequence content, CharSequence cancelText,
                                  CharSequence confirmText, OnConfirmListener confirmListener,
                                  OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            return asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel, bindLayoutId);
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                                    CharSequence hint, OnInputConfirmListener confirmListener,
                                                    OnCancelListener cancelListener, int bindLayoutId) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context, bindLayoutId);
            popup.setTitleContent(title, content);
            popup.setInput(inputContent, hint, confirmListener);
            popup.setListener(null, cancelListener);
            popup.popupInfo = popupInfo;
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BasePopupView b(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context, title);
            popup.popupInfo = popupInfo;
            return popup;
        }

        public LoadingPopupView d(CharSequence title) {
            return asLoading(title);
        }
    }
}
