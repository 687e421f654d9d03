/*
 * Keeps typed references to the views of the activity_offline_password_list layout: a search
 * input, a title bar, an add icon, a refreshable list and a few texts. Both inflate overloads
 * build the view tree and pass it to bind. bind can also wrap an existing tree. bind finds each
 * child by id and stops at the first one missing. The fields are set once in the constructor, and
 * getRoot returns the root that bind was given.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityQuataNorListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ItemTitleBarImageTextBinding titleBar;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Filled from the view with id empty_layout.
   */
  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the SmartRefreshLayout widget, so the view found under srl_access must be that class
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Filled from the view with id tv_subtitle.
   */
  @NonNull
  public final TextView tab;

  @NonNull
  public final TextView tvZeroPassword;

  @NonNull
  public final View viewBar;

  public ActivityQuataNorListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEdit, @NonNull ItemTitleBarImageTextBinding titleBar,
      @NonNull ImageView ivAdd, @NonNull LinearLayout llAdd,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tab, @NonNull TextView tvZeroPassword, @NonNull View viewBar) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.titleBar = titleBar;
    this.ivAdd = ivAdd;
    this.llAdd = llAdd;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tab = tab;
    this.tvZeroPassword = tvZeroPassword;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuataNorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuataNorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater never attaches the view itself; attaching only happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_offline_password_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuataNorListBinding bind(@NonNull View rootView) {
    // Look up every child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the id that failed. Lookups run in field
    // order, so with search_input and view_bar both missing, search_input is reported.
    missingId: {
      id = R.id.search_input;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the found title bar view in its nested binding, so the field holds the wrapper
      // rather than the raw view.
      ItemTitleBarImageTextBinding binding_titleBar = ItemTitleBarImageTextBinding.bind(titleBar);

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_access;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_zero_password;
      TextView tvZeroPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroPassword == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new ActivityQuataNorListBinding((LinearLayout) rootView, searchEdit,
          binding_titleBar, ivAdd, llAdd, recyclerView, smartRefreshLayout, tab, tvZeroPassword,
          viewBar);
    }
    // Reached only through a break; getResourceName turns the missing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
