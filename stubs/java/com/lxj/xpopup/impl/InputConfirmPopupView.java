package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** Stand-in for XPopup's InputConfirmPopupView (not served): a confirm popup whose et_input text goes to the listener. */
public class InputConfirmPopupView extends ConfirmPopupView {
    CharSequence inputContent, hint;
    OnInputConfirmListener inputConfirmListener;
    EditText etInput;

    public InputConfirmPopupView(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public void setInput(CharSequence inputContent, CharSequence hint, OnInputConfirmListener listener) {
        this.inputContent = inputContent;
        this.hint = hint;
        this.inputConfirmListener = listener;
    }

    @Override
    public void B() {
        super.B();
        etInput = byName("et_input");
        if (etInput != null) {
            etInput.setVisibility(VISIBLE);
            etInput.setHint(hint);
            etInput.setText(inputContent);
            if (inputContent != null) etInput.setSelection(inputContent.length());
            if (popupInfo.autoOpenSoftInput) etInput.requestFocus();
        }
    }

    @Override
    protected void onConfirm() {
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(etInput == null ? "" : etInput.getText().toString().trim());
    }
}
