/*
 * Binds the three TextViews of a CardView row layout to final fields, so callers can reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind finds each
 * child by ID in a fixed order and either returns a fully populated binding or throws on the first
 * ID it cannot find. Instances only hold these references and never reassign them after
 * construction.
 */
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
 * {@link CardView} 的视图绑定类，用于 item_electronic_key.xml 布局文件
 * 该类包含布局文件中所有带有 ID 的视图的直接引用
 * 具体匹配的布局文件：{@code res/layout/item_electronic_key.xml}
 */
public final class ItemElectronicKeyBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    /**
     * Stores the views as given, without checking them; bind is the path that guarantees they are
     * non-null.
     */
    public ItemElectronicKeyBinding(@NonNull CardView rootView, @NonNull TextView nameText,
        @NonNull TextView valueText, @NonNull TextView statusText) {
      this.rootView = rootView;
      this.nameText = nameText;
      this.valueText = valueText;
      this.statusText = statusText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
      return rootView;
    }

    /**
     * 从提供的根视图创建一个 {@link ItemElectronicKeyBinding}。
     *
     * @param rootView 根 {@link View} 视图，用于绑定。
     * @return 新创建的 {@link ItemElectronicKeyBinding} 对象。
     * @throws NullPointerException 当找不到必需的 {@link View} 时抛出异常。
     */
    @NonNull
    public static ItemElectronicKeyBinding bind(@NonNull View rootView) {
      // 记录正在查找的 ID，缺失时在异常中报告其资源名。
      int id;
      // The labelled block lets any failed lookup jump past the return to the shared error path
      // with id still set to the ID that failed. For example, a missing R.id.value_text yields a
      // message ending in id/value_text.
      missingId: {
        // nameText is filled from R.id.time_text, valueText from R.id.value_text and statusText
        // from R.id.title_view, so these are the IDs the layout must declare.
        id = R.id.time_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
          break missingId;
        }

        id = R.id.value_text;
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
          break missingId;
        }

        id = R.id.title_view;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a CardView.
        return new ItemElectronicKeyBinding((CardView) rootView, nameText, valueText, statusText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 从 R.layout.item_electronic_key 布局文件膨胀出一个新的 {@link ItemElectronicKeyBinding}。
     *
     * @param inflater LayoutInflater 用于膨胀布局文件。
     * @param parent 父级 ViewGroup。
     * @param attachToParent 是否附加到父级 ViewGroup。
     * @return 新创建的 {@link ItemElectronicKeyBinding} 对象。
     */
    @NonNull
    public static ItemElectronicKeyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so the inflater uses parent only to build layout
      // params. Attaching is done separately below, and attachToParent true with a null parent
      // throws NullPointerException at addView.
      View root = inflater.inflate(R.layout.item_electronic_key, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

}
