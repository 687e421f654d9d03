/*
 * Wraps a layout whose root is a single ImageView. inflate creates it and optionally attaches it,
 * and bind casts the root itself instead of searching its children.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.R;

public final class ItemPortraitControlBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  /**
   * Refers to the same object as rootView, because bind passes one view for both.
   */
  @NonNull
  public final ImageView headItem1;

  public ItemPortraitControlBinding(@NonNull ImageView rootView, @NonNull ImageView headItem1) {
    this.rootView = rootView;
    this.headItem1 = headItem1;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_portrait_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitControlBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast unchanged and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the bound image view.
    ImageView headItem1 = (ImageView) rootView;

    return new ItemPortraitControlBinding(headItem1, headItem1);
  }
}
