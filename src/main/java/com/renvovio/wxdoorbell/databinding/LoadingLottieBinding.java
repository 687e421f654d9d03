/*
 * Exposes a RelativeLayout root through getRoot; nothing here sets the public field, so callers
 * assign it first.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingLottieBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
