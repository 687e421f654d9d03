/*
 * Wraps only a RelativeLayout root; rootView stays null until assigned, and getRoot returns
 * whatever was stored.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemActivitySelectDeviceBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
