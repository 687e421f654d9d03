/*
 * Binds the item_lock_user_key_list_items layout, an icon beside a name. inflate creates the view,
 * optionally adds it to the parent, and calls bind. bind finds both children or throws an
 * exception naming the first missing id.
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

public final class ItemLockUserKeyListItemsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  public ItemLockUserKeyListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockUserKeyListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the caller's attachToParent choice alone decides whether addView is
    // called.
    View root = inflater.inflate(R.layout.item_lock_user_key_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockUserKeyListItemsBinding bind(@NonNull View rootView) {
    int id;
    // iconView comes from the second_image id and nameView from name_view. If second_image is
    // absent, the error names it even when name_view is absent too.
    missingId: {
      id = R.id.second_image;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Built only after both lookups succeed, with the root cast to LinearLayout.
      return new ItemLockUserKeyListItemsBinding((LinearLayout) rootView, iconView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
