/*
 * Exposes an IncomingLayout as the binding root; getRoot returns whatever value the public,
 * non-final rootView field currently holds.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.live.IncomingLayout;

public final class ItemUnlockTypeSingelDevice1Binding implements ViewBinding {
  @NonNull
  public IncomingLayout rootView;

  @Override
  @NonNull
  public IncomingLayout getRoot() {
    return rootView;
  }
}
