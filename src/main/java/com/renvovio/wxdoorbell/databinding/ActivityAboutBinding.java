/*
 * Holds direct references to the views of the about-screen layout, so screen code can use them
 * without repeated lookups. The inflate methods build the view tree from activity_about and pass
 * it to bind. bind looks up each required child by ID, stops at the first one that is absent and
 * throws with its resource name; otherwise it passes every found view to the constructor. The root
 * is cast to LinearLayout and stored as both rootView and container, so those two fields point at
 * one view. The field references never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout rlRecordInformation;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout seventhRow;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout sixthRow;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final LinearLayout tvThirdSdk;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Holds a binding for the included title bar rather than a raw view; bind wraps the found view
   * with ItemTitleBarNormalBinding.bind.
   */
  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView logo,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout tvThirdSdk, @NonNull LinearLayout fourthRow,
      @NonNull LinearLayout fifthRow, @NonNull LinearLayout sixthRow,
      @NonNull LinearLayout seventhRow, @NonNull LinearLayout rlRecordInformation,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull TextView fifthLabel, @NonNull TextView sixthLabel,
      @NonNull TextView seventhLabel, @NonNull TextView eighthLabel) {
    this.rootView = rootView;
    this.container = container;
    this.titleBar = titleBar;
    this.logo = logo;
    this.bottomLayout = bottomLayout;
    this.secondRow = secondRow;
    this.tvThirdSdk = tvThirdSdk;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.rlRecordInformation = rlRecordInformation;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as container.
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create layout params for the root from it. Attaching
    // is always done separately below, which means bind always receives the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as container. This cast throws ClassCastException before any lookup
      // if the layout root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // Each step sets id before searching, so after a break, id still holds the resource that was
      // missing. The lookups run in this order, so only the first absent view is reported: if both
      // bottom_image and second_row are gone, the message names bottom_image.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only when the title bar view exists; the included layout's own binding then
      // resolves its subviews.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.bottom_image;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID. The result is cast to the variable's type, so a view of another class fails here
      // with ClassCastException and never reaches the null check.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.tv_third_sdk;
      LinearLayout tvThirdSdk = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdSdk == null) {
        break missingId;
      }

      // Several IDs carry a numeric suffix (fourth_row2, first_label2) that the field names drop,
      // so searching by field name will not find the resource.
      id = R.id.fourth_row2;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.fifth_row2;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.sixth_row2;
      LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }

      id = R.id.seventh_row2;
      LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }

      id = R.id.rl_record_information;
      LinearLayout rlRecordInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordInformation == null) {
        break missingId;
      }

      id = R.id.first_label2;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fifth_label;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.sixth_label;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.seventh_label;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.eighth_label;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      // All eighteen required lookups succeeded. The root is cast again for the rootView argument,
      // so rootView and container reference the same object.
      return new ActivityAboutBinding((LinearLayout) rootView, container, binding_titleBar, logo,
          bottomLayout, secondRow, tvThirdSdk, fourthRow, fifthRow, sixthRow, seventhRow,
          rlRecordInformation, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel,
          sixthLabel, seventhLabel, eighthLabel);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/name form for the message. The unchecked NullPointerException means callers are
    // not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
