/*
 * Wraps an inflated event-list row with direct, typed references to seven of its child views, so
 * callers skip repeated lookups. inflate builds the row from
 * R.layout.item_single_device_event_list without attaching it, adds it to the parent only when
 * asked, and then hands it to bind. bind searches the row for each id in a fixed order. It either
 * builds the binding or throws, naming the first id it could not find. The root must be a
 * LinearLayout, because bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemSingleDeviceEventListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView thirdText;

  /**
   * Each field is assigned straight from its argument. The parameter order differs from the field
   * declaration order, so callers must follow the parameter list, not the fields.
   */
  public ItemSingleDeviceEventListBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView eventImage, @NonNull ImageView typeIcon,
      @NonNull TextView eventText, @NonNull TextView timeText, @NonNull TextView thirdText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.eventImage = eventImage;
    this.typeIcon = typeIcon;
    this.eventText = eventText;
    this.timeText = timeText;
    this.thirdText = thirdText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleDeviceEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the row itself while still letting parent
    // supply layout params, so attaching happens once, below, and only when asked. If
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_single_device_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleDeviceEventListBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the id that failed. For
    // example, if signalIcon is found but second_image is not, the thrown message names
    // second_image.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The eventImage field is filled from the view with id signalIcon, and typeIcon below is
      // filled from second_image. Field names and layout ids differ throughout, so match them by
      // id when editing the layout.
      id = R.id.signalIcon;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // time_text fills eventText, value_text fills timeText, title_view fills thirdText and
      // divider_bottom fills divider.
      id = R.id.time_text;
      TextView eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated root is a LinearLayout. Any other root type
      // throws ClassCastException here, after every child was already found.
      return new ItemSingleDeviceEventListBinding((LinearLayout) rootView, barrier, eventImage,
          typeIcon, eventText, timeText, thirdText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
