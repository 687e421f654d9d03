/*
 * Presents a PositionPopupContainer as the binding root, and getRoot returns the public rootView
 * field exactly as it was last assigned.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.PositionPopupContainer;

public final class CustomXpopupPositionPopupViewBinding implements ViewBinding {
  @NonNull
  public PositionPopupContainer rootView;

  @Override
  @NonNull
  public PositionPopupContainer getRoot() {
    return rootView;
  }
}
