/*
 * Binds the item_dialog_device layout: a LinearLayout root with a device ImageView and a name
 * TextView. inflate inflates without attaching, adds the root to parent only when attachToParent
 * is true, and passes the root to bind. bind searches iv_device_img first and time_text second. It
 * throws a NullPointerException with the resource name of the first absent id, so a layout lacking
 * both reports only iv_device_img.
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

public final class ItemDialogDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final TextView tvDeviceName;

  public ItemDialogDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceImg,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceImg = ivDeviceImg;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_device, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      // tvDeviceName holds the view whose id is time_text.
      id = R.id.time_text;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemDialogDeviceBinding((LinearLayout) rootView, ivDeviceImg, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
