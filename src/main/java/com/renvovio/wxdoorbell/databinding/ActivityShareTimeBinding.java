package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityShareTimeBinding implements ViewBinding {
  @NonNull
  public LinearLayout activityShareTime;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Nothing here assigns the field, so this returns null until a caller does.
    return activityShareTime;
  }
}
