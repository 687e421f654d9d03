/*
 * Binds the item_lock_user_key_detail_list layout, a row with an action button, two icons and two
 * text views. inflate creates the tree, optionally adds it to the parent, and calls bind. bind
 * resolves five children and casts the root to LinearLayout. Unlike the lock setting rows, it
 * keeps no separate container alias.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemLockUserKeyDetailListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public ItemLockUserKeyDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionButton, @NonNull ImageView leadingIcon,
      @NonNull ImageView trailingIcon, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockUserKeyDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and the attachToParent flag decides whether addView runs
    // before the children are bound.
    View root = inflater.inflate(R.layout.item_lock_user_key_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockUserKeyDetailListBinding bind(@NonNull View rootView) {
    int id;
    // The ids map to fields as follows: action_button to actionButton, leading_icon to
    // leadingIcon, icon to trailingIcon, name_view to titleView and title_view to subtitleView.
    // Changing an id in the layout means changing it here, or bind will throw.
    missingId: {
      id = R.id.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five children are found. A root of
      // another type therefore fails with ClassCastException rather than the missing-view
      // exception.
      return new ItemLockUserKeyDetailListBinding((LinearLayout) rootView, actionButton, leadingIcon,
          trailingIcon, titleView, subtitleView);
    }
    // Because id is reassigned before each lookup, this names exactly the child whose search
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
