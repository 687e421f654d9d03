/*
 * Binds the activity_ble_device_lock_connect layout to typed fields. inflate builds the view tree
 * and passes its root to bind. bind finds the title_bar and include_ll_config_ok children, wraps
 * each in its own binding type and stores them with the root. If a child cannot be found, bind
 * stops with a NullPointerException that names the missing ID.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityBleDeviceLockConnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final LlConfigOkBinding configOk;

  /**
   * Refers to the same LinearLayout as rootView. bind casts the root itself into this field rather
   * than looking up a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public ActivityBleDeviceLockConnectBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull LlConfigOkBinding configOk,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.configOk = configOk;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleDeviceLockConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleDeviceLockConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater take layout parameters from
    // it without attaching. The root is added to the parent below only when the caller asks.
    View root = inflater.inflate(R.layout.activity_ble_device_lock_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleDeviceLockConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.include_ll_config_ok;
      View configOk = ViewBindings.findChildViewById(rootView, id);
      if (configOk == null) {
        break missingId;
      }
      LlConfigOkBinding binding_configOk = LlConfigOkBinding.bind(configOk);

      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ActivityBleDeviceLockConnectBinding((LinearLayout) rootView, binding_titleBar,
          binding_configOk, contentLayout);
    }
    // id still holds the last ID tried. For example, if title_bar is found but
    // include_ll_config_ok is not, the message names include_ll_config_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
