/*
 * Binds an already inflated title bar with a back ImageButton, a SingleLineTextView and a title
 * TextView under a LinearLayout root. There is no inflate method, so callers pass a root they
 * created. bind looks up back_button, tv_confirm and tv_title from com.renvovio.libpush.R in that
 * order and throws a NullPointerException naming the first one missing.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

public final class ItemTitleBarNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SingleLineTextView confirmText;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters list leftButton before contentLayout, and each is stored unchanged.
   */
  public ItemTitleBarNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton leftButton, @NonNull LinearLayout contentLayout,
      @NonNull SingleLineTextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.confirmText = confirmText;
    this.leftButton = leftButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBarNormalBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by its resource name.
    int id;
    missingId: {
      // back_button fills leftButton, and this is the first check, so a layout without it fails
      // before anything else.
      id = R.id.back_button;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // contentLayout is not looked up by id. It is the root itself cast to LinearLayout, so
      // contentLayout and rootView refer to the same view. A root that is not a LinearLayout
      // throws ClassCastException here, before tv_confirm is checked, and no id is reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_confirm;
      SingleLineTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemTitleBarNormalBinding((LinearLayout) rootView, leftButton, contentLayout,
          confirmText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
