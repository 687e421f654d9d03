/*
 * Binds the activity_share_to_friend layout. bind looks up title_bar and then rv_share, throws a
 * NullPointerException naming the first one that is missing, and otherwise fills a new instance.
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

public final class ActivityShareToFriendBinding implements ViewBinding {
  /**
   * The fields are non-final and have no constructor to set them, so only an instance returned by
   * bind has them filled.
   */
  @NonNull
  public LinearLayout activityShareToFriend;

  @NonNull
  public ItemTitleBarNormalBinding titleBar;

  @NonNull
  public RecyclerView rvShare;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return activityShareToFriend;
  }

  @NonNull
  public static ActivityShareToFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareToFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_share_to_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareToFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      // The root cast and the nested title bar binding happen only after both lookups pass.
      ActivityShareToFriendBinding binding = new ActivityShareToFriendBinding();
      binding.activityShareToFriend = (LinearLayout) rootView;
      binding.titleBar = ItemTitleBarNormalBinding.bind(titleBar);
      binding.rvShare = rvShare;

      return binding;
    }
    // Example: with rv_share missing, id is R.id.rv_share here, and the message ends with
    // id/rv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
