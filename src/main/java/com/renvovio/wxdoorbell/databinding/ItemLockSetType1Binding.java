/*
 * Binds the item_lock_set_type_1 layout. inflate builds the view tree, optionally adds it to the
 * parent, then passes it to bind. bind looks up each required child by id and stores it in a final
 * field. A binding is returned only when every child is found, so callers can use each field
 * without a null check.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;

public final class ItemLockSetType1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomSwitchView switchView;

  @NonNull
  public final TextView textView;

  public ItemLockSetType1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull CustomSwitchView switchView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.switchView = switchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockSetType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater build layout params from
    // the parent. This method then chooses for itself whether to add the view, and does so before
    // bind runs.
    View root = inflater.inflate(R.layout.item_lock_set_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockSetType1Binding bind(@NonNull View rootView) {
    // container is the root view itself, so both fields refer to one RelativeLayout. A root of
    // another type throws ClassCastException here.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing child.
    // For example, if switch_view2 is found but value_view is not, id ends as R.id.value_view and
    // the exception names that resource.
    missingId: {
      id = R.id.switch_view2;
      CustomSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemLockSetType1Binding((RelativeLayout) rootView, container, switchView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
