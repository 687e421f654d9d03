/*
 * Provides a ViewBinding with a LinearLayout root; getRoot returns the public, non-final rootView
 * field exactly as callers last set it.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link LinearLayout} 的视图绑定类
 * 具体匹配的布局文件是：{@code res/layout/item_fragment_device_recyclerview_share.xml}
 */
public final class ItemFragmentDeviceRecyclerviewShareBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

}
