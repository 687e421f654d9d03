/*
 * Binds a LinearLayout root holding a BubbleLayout, an inner LinearLayout and two TextViews.
 * inflate creates the view from a numeric layout resource id and calls bind. bind finds the four
 * children in order and either constructs the binding or throws with the resource name of the
 * first one missing.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.BubbleLayout;

public final class PopDingSystemMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textSecond;

  public PopDingSystemMessageBinding(@NonNull LinearLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull LinearLayout layout, @NonNull TextView titleText, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.layout = layout;
    this.titleText = titleText;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDingSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; the optional parent still
    // sets up the root's layout params, and attaching requires a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(2131493676, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDingSystemMessageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.bubble;
      BubbleLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // layout comes from layout3 and titleText below comes from tv_title.
      id = R.id.layout3;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // textSecond is bound from text_three, the same id that the two other message popups bind as
      // textThree and textFour.
      id = R.id.text_three;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // Reached only with all four children present; the cast requires the root to be a
      // LinearLayout.
      return new PopDingSystemMessageBinding((LinearLayout) rootView, bubble, layout, titleText,
          textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
