/*
 * Binds the item_lock_user_key_list layout, a header icon and title over a RecyclerView of
 * entries. inflate creates and optionally attaches the root, then delegates to bind. bind resolves
 * the three children in order and returns a binding only when all are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemLockUserKeyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleView;

  public ItemLockUserKeyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull RecyclerView listView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.listView = listView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockUserKeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView runs only when attachToParent is true, before bind resolves
    // children.
    View root = inflater.inflate(R.layout.item_lock_user_key_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockUserKeyListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run as icon, then rv_user_key_items, then title_view. A null from any of them
    // jumps past the constructor to the exception, with id identifying that child.
    missingId: {
      id = R.id.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.rv_user_key_items;
      // listView is only bound here; no adapter or layout manager is set on it in this class.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens after all three lookups, so a wrong root type
      // surfaces only when every child exists.
      return new ItemLockUserKeyListBinding((LinearLayout) rootView, iconView, listView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
