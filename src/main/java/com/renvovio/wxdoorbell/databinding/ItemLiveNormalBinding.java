/*
 * Binds the item_live_normal layout: a CustomLinearLayout root with an icon and a text label. It
 * has the same shape as the live center binding and differs only in the layout it inflates. bind
 * finds both children by id, reuses the root for container and throws with the resource name when
 * a child is absent.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CustomLinearLayout;

public final class ItemLiveNormalBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomLinearLayout container;

  @NonNull
  public final TextView label;

  public ItemLiveNormalBinding(@NonNull CustomLinearLayout root, @NonNull ImageView icon,
      @NonNull CustomLinearLayout container, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemLiveNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; a true attachToParent adds it to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_live_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container needs no lookup: it is the root view itself, so root and container always refer
      // to the same view.
      CustomLinearLayout container = (CustomLinearLayout) rootView;

      // label comes from id time_text. Reaching the constructor means both lookups returned
      // non-null.
      id = R.id.time_text;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemLiveNormalBinding((CustomLinearLayout) rootView, icon, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
