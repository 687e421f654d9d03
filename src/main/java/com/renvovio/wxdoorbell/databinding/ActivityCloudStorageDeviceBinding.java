/*
 * Binds activity_cloud_storage_device: a LinearLayout root with two image buttons, two inner
 * containers, a SingleLineTextView and a title text. Every R reference here, the layout as well as
 * the IDs, resolves through the R class imported from com.renvovio.libpush, so each name used must
 * exist in that class. inflate builds the tree and hands the root to bind. bind checks the six
 * children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

public final class ActivityCloudStorageDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  /**
   * Holds the app's own SingleLineTextView. A view with that ID but of another type makes bind
   * fail with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SingleLineTextView singleLineText;

  @NonNull
  public final TextView titleText;

  public ActivityCloudStorageDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton secondButton,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull SingleLineTextView singleLineText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.secondButton = secondButton;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.singleLineText = singleLineText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudStorageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudStorageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout here is also the libpush R, per the import. The parent only supplies layout
    // parameters; the root is attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cloud_storage_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudStorageDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The secondButton field is looked up under second_button2.
      id = R.id.second_button2;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.single_line_text;
      SingleLineTextView singleLineText = ViewBindings.findChildViewById(rootView, id);
      if (singleLineText == null) {
        break missingId;
      }

      // tv_title is taken from the R class of com.renvovio.libpush rather than a literal. The view
      // must still be a child of this layout, or bind fails and reports that ID.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout makes bind reject any other root type with a
      // ClassCastException.
      return new ActivityCloudStorageDeviceBinding((LinearLayout) rootView, backButton,
          secondButton, firstContainer, secondContainer, singleLineText, titleText);
    }
    // id is the last ID tried. If every lookup up to single_line_text succeeds and tv_title fails,
    // the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
