/*
 * Binds the item_cloud_storage_no_device layout: a RelativeLayout root with an icon and two
 * TextViews. inflate produces the unattached root, optionally adds it to parent, and hands it to
 * bind. bind searches for empty_icon, lockid_text and txt_waiting_prompt in that order, and builds
 * the holder only if all three exist.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemCloudStorageNoDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView lockidText;

  @NonNull
  public final TextView emptyText;

  public ItemCloudStorageNoDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull TextView lockidText, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.lockidText = lockidText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudStorageNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without attaching it, so the addView below is the only place the root joins the parent.
    View root = inflater.inflate(R.layout.item_cloud_storage_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudStorageNoDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.lockid_text;
      TextView lockidText = ViewBindings.findChildViewById(rootView, id);
      if (lockidText == null) {
        break missingId;
      }

      // emptyText is the view whose id is txt_waiting_prompt.
      id = R.id.txt_waiting_prompt;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ItemCloudStorageNoDeviceBinding((RelativeLayout) rootView, emptyIcon, lockidText,
          emptyText);
    }
    // Reached only through a break, so id names the lookup that returned null, and the exception
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
