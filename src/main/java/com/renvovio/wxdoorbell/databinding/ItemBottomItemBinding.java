/*
 * Binds the item_bottom_item layout, whose root is a single TextView, so no child lookup is
 * needed: bind casts the root and stores it as both rootView and freeTrialText. inflate inflates
 * without attaching, optionally adds the root to parent, then binds it.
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

public final class ItemBottomItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView freeTrialText;

  public ItemBottomItemBinding(@NonNull TextView rootView, @NonNull TextView freeTrialText) {
    this.rootView = rootView;
    this.freeTrialText = freeTrialText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null argument has already been turned into a NullPointerException named rootView. This
    // cast throws ClassCastException if the root is not a TextView.
    TextView freeTrialText = (TextView) rootView;

    return new ItemBottomItemBinding(freeTrialText, freeTrialText);
  }
}
