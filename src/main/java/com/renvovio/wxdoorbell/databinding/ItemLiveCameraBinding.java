/*
 * Binds the item_live_camera layout: a RelativeLayout root with a thumbnail image and a text
 * label. inflate builds the view and calls bind. bind resolves both children by id and throws a
 * NullPointerException naming the resource if either is missing.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemLiveCameraBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView label;

  public ItemLiveCameraBinding(@NonNull RelativeLayout root, @NonNull ImageView thumbnail,
      @NonNull TextView label) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemLiveCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. When attachToParent is true the view is
    // added to it here, so it must be non-null.
    View root = inflater.inflate(R.layout.item_live_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so the failure path below can name the missing view;
      // thumbnail is checked before label.
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemLiveCameraBinding((RelativeLayout) rootView, thumbnail, label);
    }
    // getResourceName converts the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
