/*
 * Binds the activity_ble_config layout. The layout holds two buttons, SSID and password inputs,
 * four images, three rows, a title bar, and two included sections: include_ll_config_loading and
 * include_ll_config_ok. bind finds each view in turn and wraps the title bar and both included
 * sections in their own bindings, so this binding nests three others. inflate builds the tree and
 * ends in bind. A binding exists only if every lookup succeeds.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityBleConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final EditText ssidInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final LlConfigLoadingBinding includeLlConfigLoading;

  @NonNull
  public final LlConfigOkBinding includeLlConfigOk;

  /**
   * The constructor order is buttons, inputs, title bar, images, rows, includes and then row3,
   * which differs from the field order. Same-typed neighbours can be swapped without a compile
   * error, so bind's argument list must match this order exactly.
   */
  public ActivityBleConfigBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull EditText ssidInput, @NonNull EditText passwordInput,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LlConfigLoadingBinding includeLlConfigLoading,
      @NonNull LlConfigOkBinding includeLlConfigOk, @NonNull LinearLayout row3) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.ssidInput = ssidInput;
    this.passwordInput = passwordInput;
    this.titleBar = titleBar;
    this.includeLlConfigLoading = includeLlConfigLoading;
    this.includeLlConfigOk = includeLlConfigOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ble_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ssid_input;
      EditText ssidInput = ViewBindings.findChildViewById(rootView, id);
      if (ssidInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The title bar is looked up after both buttons and both inputs, so a missing title bar is
      // reported only if those four exist.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // img4 is read from the id imageView3, and row1 below comes from row12, so these fields do
      // not share their ids' names.
      id = R.id.imageView3;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.row12;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.include_ll_config_loading;
      // includeLlConfigLoading and includeLlConfigOk are found as plain views and wrapped in their
      // own bindings. Only their presence is checked here; their contents are left to each nested
      // bind.
      View includeLlConfigLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLlConfigLoading == null) {
        break missingId;
      }
      // Wrapping happens immediately, so anything thrown inside LlConfigLoadingBinding.bind
      // surfaces before include_ll_config_ok or row3 is checked.
      LlConfigLoadingBinding binding_includeLlConfigLoading =
          LlConfigLoadingBinding.bind(includeLlConfigLoading);

      id = R.id.include_ll_config_ok;
      View includeLlConfigOk = ViewBindings.findChildViewById(rootView, id);
      if (includeLlConfigOk == null) {
        break missingId;
      }
      LlConfigOkBinding binding_includeLlConfigOk = LlConfigOkBinding.bind(includeLlConfigOk);

      // row3 is checked last, so its absence is reported only after both included sections have
      // been found and bound.
      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type raises ClassCastException
      // instead of the missing-view exception.
      return new ActivityBleConfigBinding((LinearLayout) rootView, button1, button2, ssidInput,
          passwordInput, binding_titleBar, img1, img2, img3, img4, row1, row2,
          binding_includeLlConfigLoading, binding_includeLlConfigOk, row3);
    }
    // Reached only via break. id is the last id assigned, which belongs to the lookup that failed,
    // and it is turned into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
