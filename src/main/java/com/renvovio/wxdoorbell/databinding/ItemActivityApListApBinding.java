/*
 * Binds item_activity_ap_list_ap: a LinearLayout root holding one ImageView and one TextView.
 * inflate inflates the layout and calls bind, which resolves both children in order. It either
 * returns a full binding or throws naming the first missing ID.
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

public final class ItemActivityApListApBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView addressSsid;

  public ItemActivityApListApBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView addressSsid) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.addressSsid = addressSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityApListApBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress; for example, if image_view5 is found but
    // address_ssid is not, id is R.id.address_ssid at the break and the exception reports it.
    int id;
    missingId: {
      id = R.id.image_view5;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view5);
      if (imageView != null) {
        id = R.id.address_ssid;
        TextView addressSsid = ViewBindings.findChildViewById(rootView, R.id.address_ssid);
        if (addressSsid != null) {
          // The root is cast to LinearLayout without a check, so a different root type raises
          // ClassCastException here.
          return new ItemActivityApListApBinding((LinearLayout) rootView, imageView, addressSsid);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemActivityApListApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_ap_list_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
