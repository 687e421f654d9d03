/*
 * Binds a person-info list row, a LinearLayout root, to six TextView children. inflate creates the
 * row detached, optionally adds it to the parent, and delegates to bind. bind resolves every child
 * by id in a fixed order and throws on the first one that is absent.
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

public final class ItemPersonInfoListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from the child with id area_text. The other fields likewise come from ids unlike their
   * names: collectedText from tv_content, scenarioText from camera_name, valueText from tv_title
   * and name from name2.
   */
  @NonNull
  public final TextView purposeText;

  @NonNull
  public final TextView collectedText;

  @NonNull
  public final TextView scenarioText;

  @NonNull
  public final TextView editValue;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView name;

  /**
   * Assigns in parameter order with no lookups, so the argument list built in bind must keep this
   * same order.
   */
  public ItemPersonInfoListBinding(@NonNull LinearLayout rootView, @NonNull TextView purposeText,
      @NonNull TextView collectedText, @NonNull TextView scenarioText, @NonNull TextView editValue,
      @NonNull TextView valueText, @NonNull TextView name) {
    this.rootView = rootView;
    this.purposeText = purposeText;
    this.collectedText = collectedText;
    this.scenarioText = scenarioText;
    this.editValue = editValue;
    this.valueText = valueText;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_person_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonInfoListBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first missing id.
    int id;
    // On a failed lookup the break leaves id at the id just searched, and the code after the block
    // turns that id into the error text.
    missingId: {
      id = R.id.area_text;
      TextView purposeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purposeText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView collectedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collectedText == null) {
        break missingId;
      }

      id = R.id.camera_name;
      TextView scenarioText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scenarioText == null) {
        break missingId;
      }

      id = R.id.edit_value;
      TextView editValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every child lookup
      // has already succeeded.
      return new ItemPersonInfoListBinding((LinearLayout) rootView, purposeText, collectedText, scenarioText,
          editValue, valueText, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
