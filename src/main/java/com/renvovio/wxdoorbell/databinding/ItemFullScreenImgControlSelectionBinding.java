/*
 * Wraps a single ImageView that serves as the root; getRoot returns the icon field, which nothing
 * here assigns.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFullScreenImgControlSelectionBinding implements ViewBinding {
  @NonNull
  public ImageView icon;

  @Override
  @NonNull
  public ImageView getRoot() {
    return icon;
  }
}
