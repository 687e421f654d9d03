/*
 * Holds direct references to the ten child views of a LinearLayout row: a progress arc, a
 * constraint barrier, a checkbox, two images, three texts and two plain views. inflate creates the
 * layout and passes its root to bind, which resolves the children by ID one after another. bind
 * constructs the binding only when all ten are present. If any lookup fails, no binding is
 * produced and a NullPointerException names the resource ID that was missing.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.ArcProgressView;

/**
 * {@link LinearLayout} 的视图绑定类
 * 该类包含了布局文件中所有带有 ID 的视图的直接引用
 * 具体匹配的布局文件为：{@code res/layout/item_event_list.xml}
 */
public final class ItemEventListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ArcProgressView progressView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final CheckBox selectCheckbox;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    /**
     * Typed as a plain View, so only View methods are available through this field.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    public ItemEventListBinding(@NonNull LinearLayout rootView,
        @NonNull ArcProgressView progressView, @NonNull Barrier barrier,
        @NonNull CheckBox selectCheckbox, @NonNull ImageView iconImage,
        @NonNull ImageView arrowImage, @NonNull TextView titleText, @NonNull TextView timeText,
        @NonNull TextView contentText, @NonNull View dividerTop, @NonNull View dividerBottom) {
      this.rootView = rootView;
      this.progressView = progressView;
      this.barrier = barrier;
      this.selectCheckbox = selectCheckbox;
      this.iconImage = iconImage;
      this.arrowImage = arrowImage;
      this.titleText = titleText;
      this.timeText = timeText;
      this.contentText = contentText;
      this.dividerTop = dividerTop;
      this.dividerBottom = dividerBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * 从给定的视图层次结构中绑定一个新的 {@link ItemEventListBinding} 实例。
     *
     * @param rootView 根 {@link View}，从中获取所有子视图。
     * @return 包含所有子视图的 {@link ItemEventListBinding} 实例。
     * @throws NullPointerException 如果在层次结构中找不到必需的 {@link View} 抛出异常。
     */
    @NonNull
    public static ItemEventListBinding bind(@NonNull View rootView) {
      // 记录正在查找的 ID，缺失时在异常中报告其资源名。
      int id;
      // Each step sets id before searching, so on a null result the break leaves id naming the
      // view that was not found; the error path after the block relies on this. Lookups run in
      // field order, so only the first missing ID is reported even if several are absent.
      missingId: {
        id = R.id.progress_view;
        ArcProgressView progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
          break missingId;
        }

        id = R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier == null) {
          break missingId;
        }

        id = R.id.select_checkbox;
        CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
        if (selectCheckbox == null) {
          break missingId;
        }

        // iconImage is looked up by R.id.signalIcon and arrowImage by R.id.second_image. Field
        // names and resource names differ, so search the layout by these IDs when editing it.
        id = R.id.signalIcon;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        id = R.id.second_image;
        ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
        if (arrowImage == null) {
          break missingId;
        }

        // The three TextViews map in order: R.id.time_text to titleText, R.id.value_text to
        // timeText and R.id.title_view to contentText.
        id = R.id.time_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.value_text;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        id = R.id.title_view;
        TextView contentText = ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
          break missingId;
        }

        // dividerTop comes from R.id.torch_mode_line and dividerBottom from R.id.divider_bottom.
        id = R.id.torch_mode_line;
        View dividerTop = ViewBindings.findChildViewById(rootView, id);
        if (dividerTop == null) {
          break missingId;
        }

        id = R.id.divider_bottom;
        View dividerBottom = ViewBindings.findChildViewById(rootView, id);
        if (dividerBottom == null) {
          break missingId;
        }

        // Reached only when all ten lookups returned views. The cast to LinearLayout throws
        // ClassCastException if bind is given a root of another type.
        return new ItemEventListBinding((LinearLayout) rootView, progressView, barrier,
            selectCheckbox, iconImage, arrowImage, titleText, timeText, contentText, dividerTop,
            dividerBottom);
      }
      // getResourceName turns the failed ID into its package:type/entry form. For example, a
      // missing checkbox gives a message ending in id/select_checkbox.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 从提供的 {@link LayoutInflater} 中创建一个新的 {@link ItemEventListBinding} 实例。
     *
     * @param inflater {@link LayoutInflater} 用于创建新的 {@link View}。
     * @param parent 父级 {@link ViewGroup}，可以为空。
     * @param attachToParent 是否将新创建的 {@link View} 附加到父级 ViewGroup 上。
     * @return 包含所有子视图的 {@link ItemEventListBinding} 实例。
     */
    @NonNull
    public static ItemEventListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false and then calling addView keeps the layout params from
      // parent while leaving attaching to the flag. With attachToParent true, parent must be
      // non-null.
      View root = inflater.inflate(R.layout.item_event_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

}
