/*
 * Binds an already inflated title bar holding two image buttons, a SingleLineTextView and a title
 * TextView under a LinearLayout root. There is no inflate method, so callers must inflate the
 * layout themselves and pass in its root. bind checks action_button, back_button, tv_confirm and
 * tv_title in turn and throws a NullPointerException naming the first one missing.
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

public final class ItemTitleBarImageTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SingleLineTextView confirmText;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final TextView titleText;

  /**
   * rightButton comes before leftButton in the parameter list and both are ImageButtons, so
   * swapping them compiles but wires the buttons the wrong way round.
   */
  public ItemTitleBarImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton rightButton, @NonNull ImageButton leftButton,
      @NonNull SingleLineTextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBarImageTextBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by its resource name.
    int id;
    missingId: {
      // action_button fills rightButton and back_button fills leftButton.
      id = R.id.action_button;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // The two text ids come from com.renvovio.libpush.R, like the buttons' ids.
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

      // The cast requires a LinearLayout root; any other root throws ClassCastException after
      // every child was found.
      return new ItemTitleBarImageTextBinding((LinearLayout) rootView, rightButton, leftButton,
          confirmText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
