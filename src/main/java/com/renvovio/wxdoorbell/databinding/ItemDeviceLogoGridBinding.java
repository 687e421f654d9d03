/*
 * Binds the item_device_logo_grid layout: a ConstraintLayout root holding one RoundRectImageView.
 * inflate inflates the layout unattached, adds it to parent on request, and calls bind. bind looks
 * up the single child and either returns the holder or throws a NullPointerException naming the
 * missing id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.RoundRectImageView;

public final class ItemDeviceLogoGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView ivLogo;

  public ItemDeviceLogoGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView ivLogo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceLogoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_logo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceLogoGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      // ivLogo is the view with id signalIcon; ViewBindings.findChildViewById returns null when no
      // such view sits among the root's children or their descendants.
      RoundRectImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.signalIcon);
      if (ivLogo == null) {
        // id is assigned only on this failure path, which is the only way out of the block to the
        // throw, so it is set whenever the throw runs.
        id = R.id.signalIcon;
        break missingId;
      }

      return new ItemDeviceLogoGridBinding((ConstraintLayout) rootView, ivLogo);
    }
    // The message ends with the full resource name, in package:type/entry form, of signalIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
