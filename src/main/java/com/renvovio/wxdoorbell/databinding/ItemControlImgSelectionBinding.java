/*
 * Holds only an ImageView root in a public, assignable field; getRoot returns whatever was last
 * stored there, which is null until a caller sets it.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemControlImgSelectionBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
