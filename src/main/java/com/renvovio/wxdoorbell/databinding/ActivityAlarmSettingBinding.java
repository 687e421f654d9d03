/*
 * Wraps one LinearLayout as a ViewBinding root; getRoot returns the public root field, which
 * callers must assign first.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAlarmSettingBinding implements ViewBinding {
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Public and not final; nothing in this class assigns it.
     */
    @NonNull
    public LinearLayout root;

}
