package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

/**
 * {@link CardView} 的视图绑定类
 * 该类包含了布局文件中所有带有 ID 的视图的直接引用
 * 具体匹配的布局文件为：{@code res/layout/item_electronic_auth_log.xml}
 */
public final class ItemElectronicAuthLogBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView detailText;

    public ItemElectronicAuthLogBinding(@NonNull CardView rootView, @NonNull TextView timeText,
        @NonNull TextView titleText, @NonNull TextView detailText) {
      this.rootView = rootView;
      this.timeText = timeText;
      this.titleText = titleText;
      this.detailText = detailText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
      return rootView;
    }

    /**
     * 从现有的视图层次结构中创建一个 {@link ItemElectronicAuthLogBinding} 对象。
     *
     * @param rootView 视图层次结构的根节点。
     * @return 一个新创建的 {@link ItemElectronicAuthLogBinding} 对象，包含了层次结构中的 {@link View} 对象引用。
     * @throws NullPointerException 如果未找到其中一个特定标识符的视图，抛出此异常。
     */
    @NonNull
    public static ItemElectronicAuthLogBinding bind(@NonNull View rootView) {
      // 记录正在查找的 ID，缺失时在异常中报告其资源名。
      int id;
      // The labeled block lets any failed lookup jump straight to the error path while id still
      // holds the ID that failed. Lookups run in field order, so when several views are missing
      // only the first one is reported.
      missingId: {
        id = R.id.time_text;
        // findChildViewById searches only below rootView, and its result is cast to TextView on
        // assignment. A view of another class under this ID therefore throws ClassCastException
        // here.
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        id = R.id.value_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.title_view;
        TextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
          break missingId;
        }

        // The root is cast only after all three children are found. A root that is not a CardView
        // throws ClassCastException rather than the missing-ID message.
        return new ItemElectronicAuthLogBinding((CardView) rootView, timeText, titleText,
            detailText);
      }
      // Reached only through a break, so id is always the ID whose view was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 从 {@code R.layout.item_electronic_auth_log} 资源文件中扩展出一个新的 {@link ItemElectronicAuthLogBinding} 对象。
     *
     * @param inflater LayoutInflater 对象。
     * @param parent 可选的 {@link ViewGroup} 父视图，扩展的布局将附加到该父视图上。
     * @param attachToParent 如果为 true，则扩展的布局将附加到 {@code parent} 上。
     * @return 一个新创建的 {@link ItemElectronicAuthLogBinding} 对象，其中包含了扩展的视图层次结构中的 {@link View} 对象引用。
     */
    @NonNull
    public static ItemElectronicAuthLogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false returns the layout's own root instead of parent, and
      // bind needs that root. parent still supplies the layout params, and addView needs a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.item_electronic_auth_log, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

}
