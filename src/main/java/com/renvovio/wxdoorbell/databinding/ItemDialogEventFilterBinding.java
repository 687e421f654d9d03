/*
 * Binds the item_dialog_event_filter layout: a LinearLayout root with an icon and an event-name
 * TextView. inflate inflates the layout unattached, adds it to parent on request, and calls bind.
 * bind finds iv_icon, then tv_event_name, and reports the first id not found in a
 * NullPointerException.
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

public final class ItemDialogEventFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llEventName;

  @NonNull
  public final TextView tvEventName;

  public ItemDialogEventFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llEventName, @NonNull TextView tvEventName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llEventName = llEventName;
    this.tvEventName = tvEventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogEventFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_event_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogEventFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root layout itself is also bound as llEventName.
      LinearLayout llRoot = (LinearLayout) rootView;

      // The root cast has already run, so a non-LinearLayout root throws ClassCastException after
      // iv_icon is found but before tv_event_name is searched.
      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      // rootView and llEventName receive the same object, so changes made through either field
      // affect one LinearLayout.
      return new ItemDialogEventFilterBinding((LinearLayout) rootView, ivIcon, llRoot, tvEventName);
    }
    // id is whichever of iv_icon or tv_event_name was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
