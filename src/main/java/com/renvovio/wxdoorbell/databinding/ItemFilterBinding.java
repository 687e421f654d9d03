/*
 * Wraps a LinearLayout root for ViewBinding; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link LinearLayout} 的视图绑定类
 * 具体的布局文件为：{@code res/layout/item_filter.xml}
 */
public final class ItemFilterBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

}
