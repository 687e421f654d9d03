/*
 * Binds a LinearLayout root that holds a BubbleLayout, a ConstraintLayout Barrier, an ImageView, a
 * ConstraintLayout and four TextViews. inflate turns a numeric layout resource id into a view and
 * passes its root to bind. bind resolves the eight children in field order and either builds the
 * binding or throws with the resource name of the first absent id. The returned object keeps the
 * views in public final fields for the caller to read and update.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.BubbleLayout;

public final class PopDingMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView textFour;

  /**
   * Assigns the eight views with no checking; calling it directly skips the lookups that bind
   * performs.
   */
  public PopDingMessageBinding(@NonNull LinearLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull Barrier barrier, @NonNull ImageView image,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView timeText, @NonNull TextView textFour) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.barrier = barrier;
    this.image = image;
    this.constraintLayout = constraintLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.timeText = timeText;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false here keeps the returned view as the inflated root, which bind
    // needs; the parent only shapes the root's layout params.
    View root = inflater.inflate(2131493675, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDingMessageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.bubble;
      BubbleLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // The Barrier, a ConstraintLayout helper view, is looked up like any other child and must be
      // present for bind to succeed.
      id = R.id.barrier1;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // image comes from imageView2 and constraintLayout below comes from rt_more, so search the
      // layout by these ids, not by the field names.
      id = R.id.imageView2;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rt_more;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // timeText and textFour use the ids that PopDingCareMessageBinding binds as timeText and
      // textThree. The view under the second id therefore has different field names in the two
      // bindings.
      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // All eight lookups passed; the root is cast to LinearLayout only now, so a different root
      // type shows up as a ClassCastException after the child checks.
      return new PopDingMessageBinding((LinearLayout) rootView, bubble, barrier, image,
          constraintLayout, textOne, textTwo, timeText, textFour);
    }
    // For example, if text_two is the first absent child, id still holds text_two here and the
    // message ends in id/text_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
