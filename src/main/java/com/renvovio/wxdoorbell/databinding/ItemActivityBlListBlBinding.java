/*
 * Binds item_activity_bl_list_bl: a LinearLayout root with a CheckBox, an ImageView and a
 * TextView. inflate inflates the layout and hands the root to bind. bind resolves the three
 * children in a fixed order and returns a binding only when all of them exist; otherwise it throws
 * a NullPointerException naming the first absent ID.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemActivityBlListBlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView addressSsid;

  public ItemActivityBlListBlBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView, @NonNull TextView addressSsid) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.addressSsid = addressSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBlListBlBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the failure message names the view that was not found; for
    // example, with check_box present and iv_device_img absent, id is R.id.iv_device_img at the
    // break.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box);
      if (checkBox != null) {
        id = R.id.iv_device_img;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.iv_device_img);
        if (imageView != null) {
          id = R.id.address_ssid;
          TextView addressSsid = ViewBindings.findChildViewById(rootView, R.id.address_ssid);
          if (addressSsid != null) {
            // Reached only after all three lookups succeed; the root is cast to LinearLayout
            // unchecked, so another root type throws ClassCastException.
            return new ItemActivityBlListBlBinding((LinearLayout) rootView, checkBox, imageView,
                addressSsid);
          }
        }
      }
      break missingId;
    }
    // The numeric ID is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemActivityBlListBlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned and bound; parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_activity_bl_list_bl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
