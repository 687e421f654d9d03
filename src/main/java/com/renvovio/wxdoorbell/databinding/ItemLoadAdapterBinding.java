/*
 * Binds the item_load_adapter layout, which exposes only its LinearLayout root; bind performs no
 * child lookups.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.R;

public final class ItemLoadAdapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ItemLoadAdapterBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemLoadAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_load_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadAdapterBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only named failure is a null rootView, thrown as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with a ClassCastException.
    return new ItemLoadAdapterBinding((LinearLayout) rootView);
  }
}
