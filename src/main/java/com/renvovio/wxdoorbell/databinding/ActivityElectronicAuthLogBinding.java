/*
 * Holds typed references to the views of the activity_electronic_auth_log layout: a title bar
 * wrapped in its own binding, a list container, a RecyclerView and a SmartRefreshLayout. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks up each required
 * child by ID in a fixed order, then either builds the binding or throws naming the first ID it
 * could not find. getRoot returns the outer LinearLayout.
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

public final class ActivityElectronicAuthLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityElectronicAuthLogBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicAuthLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicAuthLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply layout parameters
    // without adding the view, so parent must be non-null whenever attachToParent is true, because
    // the view is added explicitly below.
    View root = inflater.inflate(R.layout.activity_electronic_auth_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicAuthLogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: each missing view leaves its ID in id and
    // breaks out, skipping the constructor call, so the code after the block runs only when a
    // lookup failed.
    missingId: {
      View titleBar;
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.list_container);
      if (container == null) {
        id = R.id.list_container;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        id = R.id.refresh_layout;
        break missingId;
      }

      return new ActivityElectronicAuthLogBinding((LinearLayout) rootView, binding_titleBar,
          container, recyclerView, refreshLayout);
    }
    // For example, if title_bar is found but list_container is not, id holds R.id.list_container
    // and the message ends with its full name in package:id/list_container form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
