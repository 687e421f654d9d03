/*
 * Binds an item built from layout item_offline_password: a CardView root with seven required
 * children, namely a ConstraintLayout, an ImageView, a FrameLayout and four TextViews. inflate
 * creates the item detached, optionally adds it to the parent, and calls bind. bind resolves the
 * children in a fixed order and throws, naming the first id it could not find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cj.ad.ly.R;

public final class ItemQuataNorBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Field-to-id pairs from bind: container is first_layout, icon is iv_icon, layout is
   * second_layout4, password is third_text, remark is remark, state is time_text and stateModify
   * is fifth_text.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView password;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView stateModify;

  /**
   * Stores the arguments as given; bind passes the children in this same parameter order.
   */
  public ItemQuataNorBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull FrameLayout layout,
      @NonNull TextView password, @NonNull TextView remark, @NonNull TextView state,
      @NonNull TextView stateModify) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.layout = layout;
    this.password = password;
    this.remark = remark;
    this.state = state;
    this.stateModify = stateModify;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuataNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offline_password, parent, false);
    // A true attachToParent calls addView, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuataNorBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first missing id.
    int id;
    // Each break leaves id set to the lookup that failed. For example, a missing fifth_text after
    // six successful lookups reports fifth_text, not an earlier id.
    missingId: {
      id = R.id.first_layout;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.second_layout4;
      FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView password = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView state = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView stateModify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateModify == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemQuataNorBinding((CardView) rootView, container, icon, layout, password,
          remark, state, stateModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
