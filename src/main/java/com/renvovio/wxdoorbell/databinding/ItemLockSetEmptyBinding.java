/*
 * Binds the item_lock_set_empty layout: a RelativeLayout root with an image, a LinearLayout and a
 * LoadingView. inflate creates the view and calls bind. bind looks up the three children by id in
 * order and throws a NullPointerException with the resource name of the first one missing.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.LoadingView;

public final class ItemLockSetEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LoadingView loadingView;

  public ItemLockSetEmptyBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
      @NonNull LinearLayout emptyLayout, @NonNull LoadingView loadingView) {
    this.root = root;
    this.icon = icon;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemLockSetEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lock_set_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockSetEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon is bound to id img_transfer. id is set before each search, so a break leaves the
      // failing id for the message.
      id = R.id.img_transfer;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // loadingView comes from id loading. The found view is assigned as a LoadingView, so a view
      // of another type under that id fails with a ClassCastException.
      id = R.id.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The RelativeLayout cast of rootView happens only after all three lookups have succeeded.
      return new ItemLockSetEmptyBinding((RelativeLayout) rootView, icon, emptyLayout,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
