/*
 * Gives typed access to the views of the activity_order layout, whether freshly inflated or
 * already in a view tree. Both inflate overloads end in bind. bind finds the title bar, the
 * RecyclerView and the SmartRefreshLayout by id and wraps the title bar in its own binding. It
 * either returns an instance with every field set or throws, naming the first id it could not
 * find.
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

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding of the included title bar rather than a bare View, so its inner views are
   * reached through it.
   */
  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final SmartRefreshLayout srlOrder;

  public ActivityOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull RecyclerView rvOrder,
      @NonNull SmartRefreshLayout srlOrder) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rvOrder = rvOrder;
    this.srlOrder = srlOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here, because false is always passed to the inflater;
    // attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each step sets id before searching; the first null result breaks out past the return to the
    // throw below, and no later view is searched.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.rv;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout srlOrder = ViewBindings.findChildViewById(rootView, id);
      if (srlOrder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new ActivityOrderBinding((LinearLayout) rootView, binding_titleBar, rvOrder,
          srlOrder);
    }
    // id still holds the id whose lookup returned null, so the message carries its full resource
    // name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
