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

  /**
   * Checks imageView first and then addressSsid. Whichever is missing first is named in the
   * exception.
   */
  @NonNull
  public static ItemActivityApListApBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so it identifies the missing child.
      id = 2131297145;
      ImageView imageView = ViewBindings.findChildViewById(rootView, 2131297145);
      if (imageView != null) {
        id = 2131299556;
        TextView addressSsid = ViewBindings.findChildViewById(rootView, 2131299556);
        if (addressSsid != null) {
          // Throws ClassCastException if the root is not a LinearLayout.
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
    // Inflated without attaching so bind gets this root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131493217, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
