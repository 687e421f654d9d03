/*
 * Binds the item_dialog_filter layout, whose root is a lone TextView: bind rejects null, casts the
 * root, and stores that one view as both rootView and dateText. inflate inflates without
 * attaching, adds the root to parent when asked, and returns bind's holder.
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

public final class ItemDialogFilterBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView dateText;

  public ItemDialogFilterBinding(@NonNull TextView rootView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; a root that is not a TextView makes this cast throw
    // ClassCastException.
    TextView dateText = (TextView) rootView;

    return new ItemDialogFilterBinding(dateText, dateText);
  }
}
