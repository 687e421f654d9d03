/*
 * Binds the item_live_center layout, whose root is a CustomLinearLayout holding an icon and a text
 * label. inflate inflates the layout and delegates to bind. bind looks up the two children by id,
 * reuses the root as the container field and throws naming the first absent id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CustomLinearLayout;

public final class ItemLiveCenterBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomLinearLayout container;

  @NonNull
  public final TextView label;

  public ItemLiveCenterBinding(@NonNull CustomLinearLayout root, @NonNull ImageView icon,
      @NonNull CustomLinearLayout container, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemLiveCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first, so if both children are missing the icon id is the one
      // reported.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container is rootView cast to CustomLinearLayout, so it and root are the same object. The
      // cast throws a ClassCastException for any other root type.
      CustomLinearLayout container = (CustomLinearLayout) rootView;

      // The label field is bound to id time_text.
      id = R.id.time_text;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemLiveCenterBinding((CustomLinearLayout) rootView, icon, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
