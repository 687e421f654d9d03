/*
 * Binds the item_control_selection layout, whose root is itself the title TextView: bind checks
 * for null, casts the root, and stores the same view as both rootView and tvTitle. inflate
 * inflates without attaching, adds the root to parent when requested, and returns bind's result.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.R;

public final class ItemControlSelectionBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  public ItemControlSelectionBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemControlSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_control_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemControlSelectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; a root of any type other than TextView fails this cast with
    // ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new ItemControlSelectionBinding(tvTitle, tvTitle);
  }
}
