/*
 * Exposes an IncomingLayout2 as the binding root; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.live.IncomingLayout2;

public final class ItemUnlockType2Binding implements ViewBinding {
  @NonNull
  public IncomingLayout2 rootView;

  @Override
  @NonNull
  public IncomingLayout2 getRoot() {
    return rootView;
  }
}
