/*
 * Holds a CustomLinearLayout root for getRoot; callers must assign the public field, because
 * nothing in this class sets it.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.widget.CustomLinearLayout;

public final class PopLiveToneBinding implements ViewBinding {
  @NonNull
  public CustomLinearLayout rootView;

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }
}
