/*
 * getRoot returns whatever the public rootView field holds; nothing in this class inflates a
 * layout or sets that field.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAreaBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
