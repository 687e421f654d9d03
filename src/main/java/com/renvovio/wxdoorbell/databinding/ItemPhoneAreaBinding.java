/*
 * Returns a RelativeLayout root through getRoot; rootView is public and non-final, and stays null
 * until a caller assigns it.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPhoneAreaBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
