/*
 * Binds activity_connected_device_mode: a LinearLayout root holding a back button, three icons,
 * three RelativeLayout items, and confirm, value and title texts. Every R reference, including the
 * layout, resolves through the imported com.renvovio.libpush R class. inflate builds the tree and
 * gives its root to bind. bind checks ten children in order and takes the root itself as
 * container. It throws a NullPointerException naming the first ID it cannot find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;

public final class ActivityConnectedDeviceModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Looked up under first_icon2, while secondIcon and thirdIcon use second_icon and third_icon.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final RelativeLayout firstItem;

  @NonNull
  public final RelativeLayout secondItem;

  @NonNull
  public final RelativeLayout thirdItem;

  /**
   * Same object as rootView. bind casts the root into this field instead of finding a child, so it
   * adds no lookup that could fail.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView confirmText;

  /**
   * Filled from the view with the ID lockid_text.
   */
  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView titleText;

  public ActivityConnectedDeviceModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon, @NonNull RelativeLayout firstItem,
      @NonNull RelativeLayout secondItem, @NonNull RelativeLayout thirdItem,
      @NonNull LinearLayout container, @NonNull TextView confirmText, @NonNull TextView valueText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.container = container;
    this.confirmText = confirmText;
    this.valueText = valueText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectedDeviceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectedDeviceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout resolves through the libpush R. The parent only provides layout parameters, and the
    // root is added to it below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_connected_device_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectedDeviceModeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error code below. The return inside is
    // reached only when all ten lookups found their view.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.first_icon2;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.first_item;
      RelativeLayout firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      RelativeLayout secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.third_item;
      RelativeLayout thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      // Sits between the item and text lookups. It cannot fail as a lookup, but a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      // tv_confirm and tv_title come from the R class of com.renvovio.libpush. Both must still be
      // children of this layout, or bind reports their IDs.
      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.lockid_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Argument order must match the constructor's. The three ImageViews, three RelativeLayouts
      // and three TextViews each share a type, so a swap would still compile.
      return new ActivityConnectedDeviceModeBinding((LinearLayout) rootView, backButton, firstIcon,
          secondIcon, thirdIcon, firstItem, secondItem, thirdItem, container, confirmText,
          valueText, titleText);
    }
    // Example: if every view up to tv_confirm is found but lockid_text is not, id holds
    // R.id.lockid_text and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
