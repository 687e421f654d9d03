/*
 * Binds a dialog layout with a LinearLayout root holding two Buttons, a SingleLineButton, a footer
 * LinearLayout, two divider Views and two TextViews. inflate builds the tree from an int layout id
 * and passes its root to bind. bind checks eight ids in order and reuses the root as bodyLayout
 * without a lookup. It then either returns a binding with final fields or throws
 * NullPointerException naming the first missing id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cj.ad.ly.R;

import com.renvovio.wxdoorbell.widget.SingleLineButton;

public final class DialogFingerprintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final SingleLineButton singleLineButton;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View bottomDivider;

  /**
   * The fields are final, and the constructor does no checking of its own; bind is what ensures
   * each view was found.
   */
  public DialogFingerprintBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button secondButton, @NonNull SingleLineButton singleLineButton,
      @NonNull LinearLayout bodyLayout, @NonNull LinearLayout footerLayout,
      @NonNull View dividerView, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.secondButton = secondButton;
    this.singleLineButton = singleLineButton;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout passed here must have a LinearLayout root, because bind casts the root to
    // LinearLayout twice.
    View root = inflater.inflate(2131493119, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerprintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cancelBtn uses the id DialogElectronicKeyTimePickerBinding binds as cancelText. The two
      // layouts expect different view types under it.
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Lookup stops at the first absent id. For example, if second_button is missing,
      // single_line_button and everything after it are never searched.
      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.single_line_button;
      SingleLineButton singleLineButton = ViewBindings.findChildViewById(rootView, id);
      if (singleLineButton == null) {
        break missingId;
      }

      // The root view itself is also exposed as bodyLayout.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // dividerView comes from divider_code_top and bottomDivider from divider_vertical. Both are
      // plain Views, so any view type under those ids passes.
      id = R.id.divider_code_top;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The title id comes from cj.ad.ly.R, like the ids around it. It is still
      // required like the others.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // messageText is the TextView found under txt_waiting_prompt, checked after title.
      id = R.id.txt_waiting_prompt;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new DialogFingerprintBinding((LinearLayout) rootView, cancelBtn, secondButton,
          singleLineButton, bodyLayout, footerLayout, dividerView, titleText, messageText,
          bottomDivider);
    }
    // At this point id holds the failed lookup, and getResourceName supplies its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
