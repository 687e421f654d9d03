/*
 * Binds the activity_electronic_key_detail layout: a title bar held as a nested
 * ItemTitleBarNormalBinding, three LinearLayout sections and seven TextViews. inflate builds the
 * view tree and delegates to bind, which searches the root's children for each of the eleven IDs
 * in declaration order. If all are present it builds the immutable binding, casting the root to
 * LinearLayout. Otherwise it stops at the first absent ID and throws a NullPointerException that
 * names it. Callers read the public final fields to fill in or wire up the screen.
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

import com.renvovio.wxdoorbell.R;

public final class ActivityElectronicKeyDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout keyContainer;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView doorText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView validText;

  @NonNull
  public final TextView remarkText;

  public ActivityElectronicKeyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull LinearLayout infoContainer,
      @NonNull LinearLayout keyContainer, @NonNull LinearLayout actionContainer,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView statusText,
      @NonNull TextView doorText, @NonNull TextView typeText, @NonNull TextView validText,
      @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.infoContainer = infoContainer;
    this.keyContainer = keyContainer;
    this.actionContainer = actionContainer;
    this.nameText = nameText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.doorText = doorText;
    this.typeText = typeText;
    this.validText = validText;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicKeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets it provide layout parameters without
    // attaching, so when attachToParent is true parent must not be null, since addView below is
    // called on it directly.
    View root = inflater.inflate(R.layout.activity_electronic_key_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicKeyDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup sets id and breaks out of this block, which jumps past the constructor
    // to the throw at the end, so at most one missing ID is ever reported.
    missingId: {
      View titleBar;
      // id is set before the search here, so a missing title bar can break without assigning it
      // again.
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the title bar's root view is found here; its inner children are resolved by the
      // nested binding's own bind.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.info_container);
      if (infoContainer == null) {
        id = R.id.info_container;
        break missingId;
      }

      LinearLayout keyContainer = ViewBindings.findChildViewById(rootView, R.id.key_container);
      if (keyContainer == null) {
        id = R.id.key_container;
        break missingId;
      }

      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, R.id.action_container);
      if (actionContainer == null) {
        id = R.id.action_container;
        break missingId;
      }

      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
      if (nameText == null) {
        id = R.id.name_text;
        break missingId;
      }

      TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
      if (timeText == null) {
        id = R.id.time_text;
        break missingId;
      }

      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
      if (statusText == null) {
        id = R.id.status_text;
        break missingId;
      }

      TextView doorText = ViewBindings.findChildViewById(rootView, R.id.door_text);
      if (doorText == null) {
        id = R.id.door_text;
        break missingId;
      }

      TextView typeText = ViewBindings.findChildViewById(rootView, R.id.type_text);
      if (typeText == null) {
        id = R.id.type_text;
        break missingId;
      }

      TextView validText = ViewBindings.findChildViewById(rootView, R.id.valid_text);
      if (validText == null) {
        id = R.id.valid_text;
        break missingId;
      }

      TextView remarkText = ViewBindings.findChildViewById(rootView, R.id.remark_text);
      if (remarkText == null) {
        id = R.id.remark_text;
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type would
      // fail here with a ClassCastException.
      return new ActivityElectronicKeyDetailBinding((LinearLayout) rootView, binding_titleBar,
          infoContainer, keyContainer, actionContainer, nameText, timeText, statusText, doorText,
          typeText, validText, remarkText);
    }
    // For example, if every view up to status_text exists but door_text is absent, id equals
    // R.id.door_text and the message ends with its full name in package:id/door_text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
