/*
 * Binds the item_lock_set_type_2 layout. inflate creates the view tree, optionally adds it to the
 * parent, and passes it to bind. bind returns a binding holding two required text children, or
 * throws an exception naming the first one it cannot find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemLockSetType2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  public ItemLockSetType2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView titleView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockSetType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand with addView after inflating detached, so the root joins
    // the parent before its children are resolved.
    View root = inflater.inflate(R.layout.item_lock_set_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockSetType2Binding bind(@NonNull View rootView) {
    // container and rootView are the same LinearLayout. A root of any other type fails this cast.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // titleView is read from the remark id and valueView from value_view, in that order. If remark
    // is missing, value_view is never searched and the message names remark.
    missingId: {
      id = R.id.remark;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new ItemLockSetType2Binding((LinearLayout) rootView, container, titleView, valueView);
    }
    // getResourceName turns the recorded id into its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
