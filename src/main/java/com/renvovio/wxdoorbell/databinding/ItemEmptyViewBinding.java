package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

/**
 * {@link RelativeLayout} 的视图绑定类
 * 该类包含了布局文件中所有带有 ID 的视图的直接引用
 * 具体的布局文件为：{@code res/layout/item_empty_view.xml}
 */
public final class ItemEmptyViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyText;

    public ItemEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyIcon,
        @NonNull TextView emptyText) {
      this.rootView = rootView;
      this.emptyIcon = emptyIcon;
      this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    /**
     * 从给定的根视图绑定一个新的 {@link ItemEmptyViewBinding} 实例。如果在根视图中找不到预期的 ID 对应的视图，则抛出 {@link NullPointerException} 异常。
     *
     * @param rootView 绑定所在的根视图。
     * @return 一个新的 {@link ItemEmptyViewBinding} 实例。
     * @throws NullPointerException 如果找不到预期的 ID 对应的视图，则抛出此异常。
     */
    @NonNull
    public static ItemEmptyViewBinding bind(@NonNull View rootView) {
      // 记录正在查找的 ID，缺失时在异常中报告其资源名。
      int id;
      // A break out of this block leaves id set to the first ID whose view was not found, and the
      // message reports that ID.
      missingId: {
        id = R.id.empty_icon;
        // The lookup result is cast to ImageView on assignment. A different view class under this
        // ID throws ClassCastException instead of the missing-ID message.
        ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
        if (emptyIcon == null) {
          break missingId;
        }

        id = R.id.empty_text;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
          break missingId;
        }

        // The cast to RelativeLayout happens after both children are found, so a root of another
        // type fails here.
        return new ItemEmptyViewBinding((RelativeLayout) rootView, emptyIcon, emptyText);
      }
      // Resolving the ID to its resource name makes the failure name the missing layout entry.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 从 {@code R.layout.item_empty_view} 布局资源创建一个新的 {@link ItemEmptyViewBinding} 实例。
     *
     * @param inflater 用于创建新布局的 {@link LayoutInflater}。
     * @param parent 要放置新创建的 {@link RelativeLayout} 的父 ViewGroup。
     * @param attachToParent 如果为 true，则会将新创建的布局添加到父 ViewGroup 中。
     * @return 一个新的 {@link ItemEmptyViewBinding} 实例。
     */
    @NonNull
    public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // With attach false, inflate returns the RelativeLayout itself rather than parent. Adding it
      // by hand afterwards keeps the return value bindable and still uses parent for layout
      // params.
      View root = inflater.inflate(R.layout.item_empty_view, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

}
