/*
 * Exposes an IncomingSingleLayout2 as the binding root; getRoot returns whatever value the public,
 * non-final rootView field currently holds.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvovio.wxdoorbell.live.IncomingSingleLayout2;

public final class ItemUnlockTypeSingelDevice2Binding implements ViewBinding {
  @NonNull
  public IncomingSingleLayout2 rootView;

  @Override
  @NonNull
  public IncomingSingleLayout2 getRoot() {
    return rootView;
  }
}
