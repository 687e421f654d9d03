/*
 * Wraps a single TextView that is itself the root; getRoot returns the label field, which callers
 * must set.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFullScreenControlSelectionBinding implements ViewBinding {
  @NonNull
  public TextView label;

  @Override
  @NonNull
  public TextView getRoot() {
    return label;
  }
}
