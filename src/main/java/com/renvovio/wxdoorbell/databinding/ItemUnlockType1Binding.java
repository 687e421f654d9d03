/*
 * Exposes an IncomingLayout as the binding root; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.live.IncomingLayout;

public final class ItemUnlockType1Binding implements ViewBinding {
  @NonNull
  public IncomingLayout rootView;

  @Override
  @NonNull
  public IncomingLayout getRoot() {
    return rootView;
  }
}
