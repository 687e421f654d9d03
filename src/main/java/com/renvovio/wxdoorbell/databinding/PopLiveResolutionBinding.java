/*
 * Exposes a CustomLinearLayout root via getRoot; the public field is left unset here, so callers
 * assign it before getRoot is used.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.widget.CustomLinearLayout;

public final class PopLiveResolutionBinding implements ViewBinding {
  @NonNull
  public CustomLinearLayout rootView;

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }
}
