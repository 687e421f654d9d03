/*
 * Returns a LinearLayout root through getRoot; rootView is public and non-final, so it stays null
 * until a caller assigns it.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPopupWindowLiveViewActivityResolution2Binding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
