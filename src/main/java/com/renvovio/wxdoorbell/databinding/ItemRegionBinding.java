/*
 * Binds a region row: a LinearLayout root holding a TextView, an ImageView and a nested
 * LinearLayout. inflate creates the row and optionally attaches it, and bind then resolves the
 * three children or throws naming the first one that is missing.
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

import com.meishu.sdk.R;

public final class ItemRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView region;

  /**
   * Parameters come in the order region, arrow, layout, unlike the field declarations. bind passes
   * them in this order, and each one is stored by name.
   */
  public ItemRegionBinding(@NonNull LinearLayout rootView, @NonNull TextView region,
      @NonNull ImageView arrow, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.layout = layout;
    this.region = region;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_region, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first missing id.
    int id;
    missingId: {
      id = R.id.region;
      TextView region = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The field layout is the view found among the root's children with id root_view, so it is a
      // different view from rootView.
      id = R.id.root_view;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ItemRegionBinding((LinearLayout) rootView, region, arrow, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
