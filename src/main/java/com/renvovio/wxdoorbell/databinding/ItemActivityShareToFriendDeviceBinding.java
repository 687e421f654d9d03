/*
 * Binds item_activity_share_to_friend_device without a bind method. inflate creates the view,
 * fills the two mutable fields of a new binding itself, and throws if the name TextView is absent.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemActivityShareToFriendDeviceBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public TextView name;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityShareToFriendDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_share_to_friend_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fields are assigned after construction, so the binding is complete only once the name
    // check below passes.
    ItemActivityShareToFriendDeviceBinding binding = new ItemActivityShareToFriendDeviceBinding();
    // The cast is unchecked; a root that is not a LinearLayout throws ClassCastException here.
    binding.rootView = (LinearLayout) root;
    binding.name = ViewBindings.findChildViewById(root, R.id.name);
    if (binding.name == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.name)));
    }
    return binding;
  }
}
