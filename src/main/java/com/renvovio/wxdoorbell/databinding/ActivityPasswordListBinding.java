/*
 * Gives typed access to the views of the activity_password_list layout: the included title bar, a
 * RecyclerView and a SmartRefreshLayout. Both inflate overloads end in bind. bind finds each view
 * by id in that order, wraps the title bar in ItemTitleBarImageTextBinding, and either builds the
 * instance or throws with the name of the first missing id.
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

public final class ActivityPasswordListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTitleBarImageTextBinding titleBar;

  /**
   * Found through R.id.rv_list rather than an id matching the field name.
   */
  @NonNull
  public final RecyclerView rvAccess;

  @NonNull
  public final SmartRefreshLayout srlAccess;

  public ActivityPasswordListBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarImageTextBinding titleBar, @NonNull RecyclerView rvAccess,
      @NonNull SmartRefreshLayout srlAccess) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rvAccess = rvAccess;
    this.srlAccess = srlAccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because false is passed to the inflater; attaching
    // happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks out of this block with id still set to the failing id,
    // skipping the return so the throw below reports it.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarImageTextBinding binding_titleBar = ItemTitleBarImageTextBinding.bind(titleBar);

      id = R.id.rv_list;
      RecyclerView rvAccess = ViewBindings.findChildViewById(rootView, id);
      if (rvAccess == null) {
        break missingId;
      }

      id = R.id.srl_access;
      SmartRefreshLayout srlAccess = ViewBindings.findChildViewById(rootView, id);
      if (srlAccess == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new ActivityPasswordListBinding((LinearLayout) rootView, binding_titleBar, rvAccess,
          srlAccess);
    }
    // Turns the failing id into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
