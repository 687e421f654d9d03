/*
 * Returns a CustomLinearLayout root from getRoot; this class never sets the public field, so
 * callers must assign it before calling getRoot.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.widget.CustomLinearLayout;

public final class PopLiveLockOperateBinding implements ViewBinding {
  @NonNull
  public CustomLinearLayout rootView;

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }
}
