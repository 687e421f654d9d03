/*
 * Binds item_activity_share_rights_rights: a LinearLayout root with an ImageView and a TextView
 * found by ID. The item field is not looked up; it is the root itself. inflate inflates the layout
 * and passes it to bind, which returns a full binding or throws naming the first missing ID.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemActivityShareRightsRightsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  public ItemActivityShareRightsRightsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout item, @NonNull TextView name) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.item = item;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityShareRightsRightsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if image_view3 is found but name is not, id is R.id.name
    // at the break and the exception names it.
    int id;
    missingId: {
      id = R.id.image_view3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view3);
      if (imageView != null) {
        // item is the root view cast to LinearLayout, so item and rootView refer to the same view;
        // no lookup happens, so id is left unchanged and item can never be reported missing.
        LinearLayout item = (LinearLayout) rootView;
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
        if (name != null) {
          // Reached only when both lookups succeed; the unchecked casts mean a root that is not a
          // LinearLayout fails with ClassCastException instead.
          return new ItemActivityShareRightsRightsBinding((LinearLayout) rootView, imageView, item,
              name);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemActivityShareRightsRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what gets bound; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_share_rights_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
