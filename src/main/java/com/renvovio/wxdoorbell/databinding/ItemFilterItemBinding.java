/*
 * Acts as a ViewBinding whose getRoot simply returns the current value of the public, assignable
 * rootView LinearLayout field.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link LinearLayout} 的视图绑定类
 * 具体的布局文件为：{@code res/layout/item_filter_item.xml}
 */
public final class ItemFilterItemBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

}
