/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: four ImageViews,
 * four TextViews, three LinearLayouts and two RelativeLayouts. The static bind method takes a view
 * that has already been inflated. It looks up each child under that view, stops at the first one
 * that is absent and throws with that id's resource name; otherwise it passes every child to the
 * constructor. The constructor only stores its arguments, so an instance built through bind is
 * known to have all thirteen children present.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class LlConfigLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rtIv;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  /**
   * Stores each view as given, with no lookup and no null check; only bind verifies that the
   * children exist before it calls this.
   */
  public LlConfigLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull LinearLayout layoutThird, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rtIv, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.rlLoading = rlLoading;
    this.rtIv = rtIv;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, after its cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static LlConfigLoadingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error below.
    int id;
    // Ids are checked in the order the fields are declared, so when several children are absent
    // the message names the earliest one. For example, with both image_second and text_first gone,
    // id still holds image_second when the break happens.
    missingId: {
      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.image_fourth;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      // The id here is layout_third2 while the field is layoutThird, so when changing that view,
      // search the layout by layout_third2; PopMessageBinding binds the separate id layout_third
      // as its layoutFilter.
      id = R.id.layout_third2;
      LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rt_iv;
      RelativeLayout rtIv = ViewBindings.findChildViewById(rootView, id);
      if (rtIv == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // The cast runs only after every child has been found, so a root that is not a LinearLayout
      // fails with ClassCastException rather than with the missing-view message.
      return new LlConfigLoadingBinding((LinearLayout) rootView, imageFirst, imageSecond,
          imageThird, imageFourth, layoutFirst, layoutSecond, layoutThird, rlLoading,
          rtIv, textFirst, textSecond, textThird, textFourth);
    }
    // getResourceName returns the full package:type/entry name, so a missing text_fourth gives a
    // message ending in id/text_fourth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
