/*
 * Binds the temporary-password popup card: a CardView root holding an image button, an icon, two
 * LinearLayouts and three TextViews. Its R class is imported from a package other than the
 * binding's own, so the layout id and every child id resolve there. inflate creates the card
 * detached, attaches it to parent only when asked, and passes it to bind. bind looks up each child
 * in a fixed order and throws a NullPointerException naming the first missing id; otherwise it
 * returns a binding with every field set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cj.ad.ly.R;

public final class ItemTemporaryPasswordPopupBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView usageText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  /**
   * The constructor parameters group the views by type rather than following field order, and each
   * one is stored unchanged.
   */
  public ItemTemporaryPasswordPopupBinding(@NonNull CardView rootView,
      @NonNull ImageButton button, @NonNull LinearLayout firstLayout, @NonNull ImageView icon,
      @NonNull LinearLayout statusLayout, @NonNull TextView nameText,
      @NonNull TextView usageText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.button = button;
    this.firstLayout = firstLayout;
    this.nameText = nameText;
    this.icon = icon;
    this.usageText = usageText;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemporaryPasswordPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding below attaches the card at most once. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_temporary_password_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemporaryPasswordPopupBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by its resource name.
    int id;
    missingId: {
      // tv_share fills button. This lookup runs first, so a layout without it fails here before
      // any other view is checked.
      id = R.id.tv_share;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // This id comes from an imported R class, like the ids around it, and the inflated
      // layout must contain it for bind to succeed.
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // second_layout3 fills statusLayout, time_text fills nameText, fifth_text fills usageText
      // and third_text3 fills statusText.
      id = R.id.second_layout3;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      id = R.id.third_text3;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a CardView; otherwise ClassCastException is thrown
      // after all children were found.
      return new ItemTemporaryPasswordPopupBinding((CardView) rootView, button, firstLayout, icon,
          statusLayout, nameText, usageText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
