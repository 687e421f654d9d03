/*
 * Keeps a RelativeLayout root in a public, mutable field that getRoot returns; nothing here
 * creates it, so callers must set it.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
