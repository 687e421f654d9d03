/*
 * Binds a LinearLayout row with two ImageViews and two TextViews to final fields. inflate creates
 * R.layout.item_firmware_info_items and delegates to bind. bind looks up the four children by ID
 * in order and builds the binding only if every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

/**
 * {@link LinearLayout} 的视图绑定类
 * 该类包含了来自布局文件中所有带有 ID 的视图的直接引用
 * 具体的布局文件为：{@code res/layout/item_firmware_info_items.xml}
 */
public final class ItemFirmwareInfoItemsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Copies the references without validation; objects built through bind always have all four
     * set.
     */
    public ItemFirmwareInfoItemsBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView iconImage, @NonNull ImageView arrowImage, @NonNull TextView titleText,
        @NonNull TextView valueText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.arrowImage = arrowImage;
      this.titleText = titleText;
      this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * 从给定的 {@link View} 中绑定一个 {@link ItemFirmwareInfoItemsBinding} 实例。
     *
     * @param rootView 包含所有子视图的根视图。
     * @return 绑定了根视图中所有子视图的 {@link ItemFirmwareInfoItemsBinding} 实例。
     * @throws NullPointerException 如果 rootView 中不存在所需的某些视图，则抛出此异常。
     */
    @NonNull
    public static ItemFirmwareInfoItemsBinding bind(@NonNull View rootView) {
      // 记录正在查找的 ID，缺失时在异常中报告其资源名。
      int id;
      // id is assigned before each search, so the error path after the block knows which lookup
      // failed. For example, if R.id.arrow_image is absent, the icon lookup succeeds, the second
      // lookup returns null, and the message names id/arrow_image.
      missingId: {
        id = R.id.icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        id = R.id.arrow_image;
        ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
        if (arrowImage == null) {
          break missingId;
        }

        // titleText comes from R.id.time_text and valueText from R.id.value_text2, so these are
        // the IDs the layout must declare.
        id = R.id.time_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.value_text2;
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
          break missingId;
        }

        // Reached only when all four lookups returned views. The cast throws ClassCastException if
        // the root is not a LinearLayout.
        return new ItemFirmwareInfoItemsBinding((LinearLayout) rootView, iconImage, arrowImage,
            titleText, valueText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 从给定的 {@link LayoutInflater} 创建一个 {@link ItemFirmwareInfoItemsBinding} 实例。
     *
     * @param inflater 用于创建视图的 {@link LayoutInflater}。
     * @param parent 父级 {@link ViewGroup}。
     * @param attachToParent 是否将新创建的视图附加到父级 {@link ViewGroup} 中。
     * @return 绑定了根视图中所有子视图的 {@link ItemFirmwareInfoItemsBinding} 实例。
     * @throws NullPointerException 如果 rootView 中不存在所需的某些视图，则抛出此异常。
     */
    @NonNull
    public static ItemFirmwareInfoItemsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater receives parent only for layout params, and attaching happens through
      // addView. addView throws NullPointerException when attachToParent is true and parent is
      // null.
      View root = inflater.inflate(R.layout.item_firmware_info_items, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

}
