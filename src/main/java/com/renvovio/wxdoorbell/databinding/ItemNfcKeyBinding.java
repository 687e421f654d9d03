/*
 * Binds the item_nfc_key layout, whose root is itself a TextView. Both fields therefore refer to
 * the same view, and no child lookup can fail.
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

public final class ItemNfcKeyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public ItemNfcKeyBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_nfc_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcKeyBinding bind(@NonNull View rootView) {
    // This is the only explicit null check here, since there is no child lookup that would fail on
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView is the root cast to TextView. A root of another type throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new ItemNfcKeyBinding((TextView) rootView, textView);
  }
}
