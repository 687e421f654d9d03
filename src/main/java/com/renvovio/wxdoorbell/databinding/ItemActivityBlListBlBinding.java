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

  /**
   * Requires checkBox, imageView and addressSsid, checked in that order. The first one absent is
   * reported by its resource name.
   */
  @NonNull
  public static ItemActivityBlListBlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so after a failure it names the missing view.
      id = 2131296686;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, 2131296686);
      if (checkBox != null) {
        id = 2131297056;
        ImageView imageView = ViewBindings.findChildViewById(rootView, 2131297056);
        if (imageView != null) {
          id = 2131299556;
          TextView addressSsid = ViewBindings.findChildViewById(rootView, 2131299556);
          if (addressSsid != null) {
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemActivityBlListBlBinding((LinearLayout) rootView, checkBox, imageView,
                addressSsid);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemActivityBlListBlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets this root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131493219, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
