package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup's ConfirmPopupView (not served): inflates the layout the caller names and
 * fills the views with ids tv_title, tv_content, tv_cancel and tv_confirm (looked up by name, as
 * the layouts belong to the app). setCancelText/setConfirmText
 * change the button texts. The question and its choices sit on a white box with rounded corners,
 * as the app's own centre popups are (CustomPopupMsg), so nothing of the page shows through.
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    private final int bindLayoutId;
    CharSequence title, content, cancelText, confirmText;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    boolean isHideCancel;
    TextView tvTitle, tvContent, tvCancel, tvConfirm;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public void setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
    }

    public void setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public void setHideCancel(boolean hideCancel) {
        isHideCancel = hideCancel;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId;
    }

    protected <T extends View> T byName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private static void fill(TextView tv, CharSequence text) {
        if (tv == null) return;
        if (TextUtils.isEmpty(text)) tv.setVisibility(GONE);
        else tv.setText(text);
    }

    @Override
    public void B() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(12 * density);
        setBackground(box);
        int pad = (int) (16 * density);
        setPadding(pad, pad, pad, pad);
        tvTitle = byName("tv_title");
        tvContent = byName("tv_content");
        tvCancel = byName("tv_cancel");
        tvConfirm = byName("tv_confirm");
        fill(tvTitle, title);
        fill(tvContent, content);
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tvCancel.setOnClickListener(this);
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
            tvConfirm.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (cancelListener != null) cancelListener.onCancel();
            n();
        } else if (v == tvConfirm) {
            onConfirm();
            if (popupInfo.autoDismiss) n();
        }
    }

    protected void onConfirm() {
        if (confirmListener != null) confirmListener.onConfirm();
    }
}
