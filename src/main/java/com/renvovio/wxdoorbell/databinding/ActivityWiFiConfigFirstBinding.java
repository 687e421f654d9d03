/*
 * Binds the activity_wi_fi_config_first layout, holding a Wi-Fi button, a title bar and a hint
 * text. inflate builds the tree and passes its root to bind, which finds the three views by id in
 * that order. The constructor stores them in final fields, and bind throws a NullPointerException
 * naming the first id it could not find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.SingleLineButton;

public final class ActivityWiFiConfigFirstBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SingleLineButton wifiButton;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final TextView txtHint;

  public ActivityWiFiConfigFirstBinding(@NonNull LinearLayout rootView,
      @NonNull SingleLineButton wifiButton, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull TextView txtHint) {
    this.rootView = rootView;
    this.wifiButton = wifiButton;
    this.titleBar = titleBar;
    this.txtHint = txtHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWiFiConfigFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWiFiConfigFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind gets the layout root, not parent;
    // attachToParent true requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_wi_fi_config_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWiFiConfigFirstBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The block is left by break with id set to the view just searched, e.g. a missing txt_hint
    // yields a message naming txt_hint even if the other two were found.
    missingId: {
      id = R.id.wifi_button;
      SingleLineButton wifiButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar view is passed to ItemTitleBarNormalBinding.bind, whose result is stored;
      // any exception from it propagates before txt_hint is checked.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all three
      // lookups succeed.
      return new ActivityWiFiConfigFirstBinding((LinearLayout) rootView, wifiButton,
          binding_titleBar, txtHint);
    }
    // getResourceName turns the missing id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
