/*
 * Binds the activity_electronic_key_list layout: a search field and icon, a title bar as a nested
 * binding, a list container, a RecyclerView inside a SmartRefreshLayout and an empty-state
 * TextView. inflate creates the view tree and hands its root to bind. bind resolves the seven
 * children in a set order and returns a binding only when all are found. Otherwise it throws,
 * naming the first missing ID.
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

public final class ActivityElectronicKeyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  public ActivityElectronicKeyListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchInput, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull ImageView searchIcon, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.titleBar = titleBar;
    this.searchIcon = searchIcon;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicKeyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicKeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent provide layout parameters; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_electronic_key_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicKeyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search field is checked before the title bar, so when both are missing the exception
      // names search_input, not title_bar.
      EditText searchInput = ViewBindings.findChildViewById(rootView, R.id.search_input);
      if (searchInput == null) {
        id = R.id.search_input;
        break missingId;
      }

      View titleBar;
      // Assigning id ahead of the search means the break below already carries the title bar's ID.
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      ImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.search_icon);
      if (searchIcon == null) {
        id = R.id.search_icon;
        break missingId;
      }

      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, R.id.list_container);
      if (listContainer == null) {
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

      TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
      if (emptyText == null) {
        id = R.id.empty_text;
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the fields are final, so the
      // binding cannot be re-pointed after creation.
      return new ActivityElectronicKeyListBinding((LinearLayout) rootView, searchInput,
          binding_titleBar, searchIcon, listContainer, recyclerView, refreshLayout, emptyText);
    }
    // For example, with all views present except empty_text, id holds R.id.empty_text and the
    // thrown message ends with its full name in package:id/empty_text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
