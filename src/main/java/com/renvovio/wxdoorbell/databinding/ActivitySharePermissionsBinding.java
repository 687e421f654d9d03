/*
 * Binds the activity_share_permissions layout. bind checks title_bar and then rv_rights, and
 * throws a NullPointerException naming the first missing id. Otherwise it fills a new instance
 * field by field.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivitySharePermissionsBinding implements ViewBinding {
  @NonNull
  public LinearLayout activitySharePermissions;

  @NonNull
  public ItemTitleBarNormalBinding titleBar;

  @NonNull
  public RecyclerView rvRights;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return activitySharePermissions;
  }

  @NonNull
  public static ActivitySharePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because attachToRoot is false, the root is returned rather than the parent. The addView
    // below does any attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.rv_rights;
      RecyclerView rvRights = ViewBindings.findChildViewById(rootView, id);
      if (rvRights == null) {
        break missingId;
      }

      // The instance and the nested title bar binding are created only after both lookups succeed,
      // so a missing rv_rights is reported before either exists.
      ActivitySharePermissionsBinding binding = new ActivitySharePermissionsBinding();
      binding.activitySharePermissions = (LinearLayout) rootView;
      binding.titleBar = ItemTitleBarNormalBinding.bind(titleBar);
      binding.rvRights = rvRights;

      return binding;
    }
    // Example: with rv_rights missing, id was last set to R.id.rv_rights, so the message ends with
    // id/rv_rights.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
