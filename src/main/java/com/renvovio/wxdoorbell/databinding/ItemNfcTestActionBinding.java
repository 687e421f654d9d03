/*
 * Binds the item_nfc_test_action layout, a LinearLayout row with an icon and a text label. inflate
 * creates and optionally attaches the root, then calls bind. bind resolves both children and
 * reuses the root as actionLayout.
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

public final class ItemNfcTestActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView labelView;

  public ItemNfcTestActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout actionLayout, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.actionLayout = actionLayout;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcTestActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView follows only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_nfc_test_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcTestActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // actionLayout is the root itself, not a looked-up child, so it cannot be missing. The cast
      // sits between the two lookups, so a non-LinearLayout root fails after icon_view is found.
      LinearLayout actionLayout = (LinearLayout) rootView;

      // labelView is bound to the time_text id. If it is absent, the exception names time_text.
      id = R.id.time_text;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. rootView and actionLayout are the same
      // object.
      return new ItemNfcTestActionBinding((LinearLayout) rootView, iconView, actionLayout,
          labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
