/*
 * Binds the system permission screen, a LinearLayout root holding the included title bar and a
 * RecyclerView list. Both inflate overloads inflate R.layout.activity_system_permission and
 * delegate to bind. bind requires inc_title and then permission_list. If either is absent it
 * throws a NullPointerException with that id's resource name.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivitySystemPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Built by ItemTitleBarNormalBinding.bind from the view found under inc_title, so the title
   * bar's own children are reached through this object.
   */
  @NonNull
  public final ItemTitleBarNormalBinding incTitle;

  @NonNull
  public final RecyclerView permissionList;

  public ActivitySystemPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding incTitle, @NonNull RecyclerView permissionList) {
    this.rootView = rootView;
    this.incTitle = incTitle;
    this.permissionList = permissionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout's root as the returned view for the cast in bind; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_system_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // With inc_title present but permission_list absent, id holds R.id.permission_list at the
    // break, and the thrown message carries that id's resource name.
    missingId: {
      id = R.id.inc_title;
      View incTitle = ViewBindings.findChildViewById(rootView, id);
      if (incTitle == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_incTitle = ItemTitleBarNormalBinding.bind(incTitle);

      id = R.id.permission_list;
      RecyclerView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivitySystemPermissionBinding((LinearLayout) rootView, binding_incTitle,
          permissionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
