/*
 * Binds the activity_friends layout: a title bar held as an ItemTitleBarImageTextBinding, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree and passes its root to bind. bind
 * resolves the three required children in order and returns the binding when all are found. If any
 * is missing it throws, naming the first missing ID.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFriendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTitleBarImageTextBinding titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarImageTextBinding titleBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw, skipping the constructor.
    missingId: {
      View titleBar;
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarImageTextBinding binding_titleBar = ItemTitleBarImageTextBinding.bind(titleBar);

      RecyclerView recyclerView;
      // Here id is set before each search, so every null check can break without reassigning it;
      // the lookups use the friends_-prefixed IDs.
      id = R.id.friends_recycler_view;
      recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      SmartRefreshLayout refreshLayout;
      id = R.id.friends_refresh_layout;
      refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new ActivityFriendsBinding((LinearLayout) rootView, binding_titleBar, recyclerView,
          refreshLayout);
    }
    // For example, if the title bar and friends_recycler_view exist but friends_refresh_layout
    // does not, id holds R.id.friends_refresh_layout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
