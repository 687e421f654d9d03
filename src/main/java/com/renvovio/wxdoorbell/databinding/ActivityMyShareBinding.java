/*
 * Holds final references to a RecyclerView, the SmartRefreshLayout around it and a nested
 * image-and-text title bar binding. inflate builds the tree and passes its root to bind, which
 * looks up the three ids in order, throws naming the first one missing, and otherwise builds the
 * instance.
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

public final class ActivityMyShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A layout from the SmartRefresh library, found by id like the platform views.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Uses ItemTitleBarImageTextBinding, not the plain title bar binding used by similar layouts, so
   * its children differ.
   */
  @NonNull
  public final ItemTitleBarImageTextBinding titleBar;

  /**
   * Argument order matches bind's lookups: title bar, list, refresh layout.
   */
  public ActivityMyShareBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarImageTextBinding titleBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      View titleBar;
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind can throw for a child missing inside the title bar.
      ItemTitleBarImageTextBinding binding_titleBar = ItemTitleBarImageTextBinding.bind(titleBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new ActivityMyShareBinding((LinearLayout) rootView, binding_titleBar, recyclerView,
          refreshLayout);
    }
    // id holds the failed lookup's value, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
