/*
 * Binds the item_lock_event_record_list layout: a LinearLayout root with an image and two text
 * views. inflate creates the view and calls bind. bind resolves the three children in a fixed
 * order and either returns the binding or throws a NullPointerException carrying the resource name
 * of the first missing id.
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

public final class ItemLockEventRecordListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  public ItemLockEventRecordListBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView timeText) {
    this.root = root;
    this.icon = icon;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemLockEventRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lock_event_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockEventRecordListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon is bound to id second_image. id is set before every lookup so the failure path can
      // report it.
      id = R.id.second_image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // titleText comes from id value_text.
      id = R.id.value_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // timeText is bound to id title_view.
      id = R.id.title_view;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed.
      return new ItemLockEventRecordListBinding((LinearLayout) rootView, icon, titleText, timeText);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
