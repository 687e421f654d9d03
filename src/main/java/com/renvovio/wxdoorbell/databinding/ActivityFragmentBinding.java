/*
 * Implements ViewBinding by returning whatever LinearLayout has been assigned to its public root
 * field.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFragmentBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
