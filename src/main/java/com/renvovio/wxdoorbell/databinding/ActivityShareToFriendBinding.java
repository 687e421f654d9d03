package com.renvovio.wxdoorbell.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityShareToFriendBinding implements ViewBinding {
  @NonNull
  public LinearLayout activityShareToFriend;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The field is public and never set here, so this is null until assigned.
    return activityShareToFriend;
  }
}
