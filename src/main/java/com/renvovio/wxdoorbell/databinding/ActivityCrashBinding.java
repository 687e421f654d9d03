/*
 * Binds the activity_crash layout, whose LinearLayout root also serves as the activityCrash field,
 * and finds two required children: an upload button and a title text. inflate builds the tree and
 * calls bind, which throws a NullPointerException naming the first ID it cannot find. The layout
 * and ID constants come from the R class of com.renvovio.libpush.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;

public final class ActivityCrashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityCrash;

  @NonNull
  public final Button btUpload;

  @NonNull
  public final TextView tvTitle;

  public ActivityCrashBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCrash, @NonNull Button btUpload, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityCrash = activityCrash;
    this.btUpload = btUpload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any ID is checked.
      LinearLayout activityCrash = (LinearLayout) rootView;

      id = R.id.bt_upload;
      Button btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same cast root is passed for both rootView and activityCrash, so those two fields
      // always refer to one object.
      return new ActivityCrashBinding(activityCrash, activityCrash, btUpload, tvTitle);
    }
    // If bt_upload is missing, id still holds R.id.bt_upload, and the message ends with that
    // entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
