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

/**
 * CardView-rooted popup item whose button, icon, two layouts and three texts are all required.
 */
public final class ItemTemporaryPasswordPopupBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView thirdText;

  /**
   * Constructor order differs from field order, and bind's call must match it. Swapping the two
   * LinearLayouts or the three TextViews would still compile.
   */
  public ItemTemporaryPasswordPopupBinding(@NonNull CardView rootView,
      @NonNull ImageButton button, @NonNull LinearLayout firstLayout, @NonNull ImageView icon,
      @NonNull LinearLayout secondLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.button = button;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.icon = icon;
    this.secondText = secondText;
    this.secondLayout = secondLayout;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemporaryPasswordPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent supplies layout params. Adding it happens only on request and
    // then needs a non-null parent.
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
    // id tracks the current lookup, so a break reports the first missing view by its resource
    // name.
    missingId: {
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

      id = R.id.second_layout3;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text3;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ItemTemporaryPasswordPopupBinding((CardView) rootView, button, firstLayout, icon,
          secondLayout, firstText, secondText, thirdText);
    }
    // getResourceName turns the id into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
