/*
 * Binds the activity_share_time layout, which holds a title bar and two TimePickers. bind looks up
 * title_bar, tp_start and tp_end in that order, and the first missing id becomes a
 * NullPointerException naming it. When all three are found, a new instance is filled field by
 * field.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityShareTimeBinding implements ViewBinding {
  /**
   * The fields are non-final and the class declares no constructor, so they stay null until bind
   * assigns all four.
   */
  @NonNull
  public LinearLayout activityShareTime;

  @NonNull
  public ItemTitleBarNormalBinding titleBar;

  @NonNull
  public TimePicker tpStart;

  @NonNull
  public TimePicker tpEnd;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return activityShareTime;
  }

  @NonNull
  public static ActivityShareTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root and never the parent. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_share_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.tp_start;
      TimePicker tpStart = ViewBindings.findChildViewById(rootView, id);
      if (tpStart == null) {
        break missingId;
      }
      id = R.id.tp_end;
      TimePicker tpEnd = ViewBindings.findChildViewById(rootView, id);
      if (tpEnd == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is then cast to LinearLayout, so a
      // root of another class fails here with ClassCastException.
      ActivityShareTimeBinding binding = new ActivityShareTimeBinding();
      binding.activityShareTime = (LinearLayout) rootView;
      binding.titleBar = ItemTitleBarNormalBinding.bind(titleBar);
      binding.tpStart = tpStart;
      binding.tpEnd = tpEnd;

      return binding;
    }
    // Example: if tp_start exists but tp_end does not, id holds R.id.tp_end, and the message ends
    // with id/tp_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
