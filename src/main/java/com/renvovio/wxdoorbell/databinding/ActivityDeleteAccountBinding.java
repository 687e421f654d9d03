/*
 * getRoot returns whatever the public, non-final rootView field holds at the moment it is called.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
