package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input for passwords and codes. After each change the listener gets the text and whether it
 * is complete, that is whether it has reached the field's maximum length (android:maxLength).
 */
public class PasswordEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChanged(String text, boolean complete);
    }

    private OnTextChangeListener onTextChangeListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    /** The maximum length set on the field, or -1 when there is none. */
    public int getMaxLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) return ((InputFilter.LengthFilter) filter).getMax();
        }
        return -1;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onTextChangeListener != null) {
            int max = getMaxLength();
            onTextChangeListener.onTextChanged(text.toString(), max > 0 && text.length() >= max);
        }
    }
}
