/*
 * Wraps only a ConstraintLayout root; nothing sets rootView here, so getRoot returns null until a
 * caller assigns it.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludeSplashPageBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
