/*
 * Binds a person list row, a LinearLayout root with two TextView children, through the same
 * inflate-then-bind path. bind finds both children by id and throws, naming the first one that is
 * absent.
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

public final class ItemPersonListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the child with id txt_waiting_prompt; nameText comes from tv_title.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  public ItemPersonListBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row itself; a true attachToParent then adds it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_person_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonListBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first missing id.
    int id;
    missingId: {
      id = R.id.txt_waiting_prompt;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemPersonListBinding((LinearLayout) rootView, descriptionText, nameText);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
