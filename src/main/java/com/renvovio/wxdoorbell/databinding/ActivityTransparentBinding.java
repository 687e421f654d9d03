/*
 * Exposes the ConstraintLayout held in the public, assignable rootView field as this binding's
 * root through getRoot.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityTransparentBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
