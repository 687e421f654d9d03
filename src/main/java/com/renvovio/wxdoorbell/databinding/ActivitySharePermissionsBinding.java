package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySharePermissionsBinding implements ViewBinding {
  @NonNull
  public LinearLayout activitySharePermissions;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // No constructor or bind exists, so this returns null until a caller assigns the public field.
    return activitySharePermissions;
  }
}
