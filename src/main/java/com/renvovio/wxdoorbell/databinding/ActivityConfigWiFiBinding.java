/*
 * Binds activity_config_wi_fi: a LinearLayout root with a button, SSID and password inputs, three
 * icons, two inner rows and three included layouts (title bar, loading and config-ok). inflate
 * builds the tree and passes its root to bind. bind finds the eleven children in order, wraps each
 * include in its nested binding and passes everything to the constructor. The first ID with no
 * matching child ends bind with a NullPointerException naming it.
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

public final class ActivityConfigWiFiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under the ID button2. Several field names here do not follow their IDs, so check
   * bind before renaming either.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final EditText ssidInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * firstIcon, secondIcon and thirdIcon come from img1, img3 and imageView3, in that order; bind
   * makes no img2 lookup.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  /**
   * Taken from the child row2, not the root, unlike contentLayout in the lock-connect binding.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the binding of the include_ll_config_loading include, not a plain view; its inner views
   * are reached through this object.
   */
  @NonNull
  public final LlConfigLoadingBinding loadingLayout;

  @NonNull
  public final LlConfigOkBinding configOk;

  /**
   * Found under the ID row3, after both includes have been bound.
   */
  @NonNull
  public final LinearLayout footerLayout;

  public ActivityConfigWiFiBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText ssidInput, @NonNull EditText passwordInput,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull LinearLayout contentLayout, @NonNull LlConfigLoadingBinding loadingLayout,
      @NonNull LlConfigOkBinding configOk, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.button = button;
    this.ssidInput = ssidInput;
    this.passwordInput = passwordInput;
    this.titleBar = titleBar;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.contentLayout = contentLayout;
    this.loadingLayout = loadingLayout;
    this.configOk = configOk;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigWiFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigWiFiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false gives the root the parent's layout
    // parameters. The root joins the parent below only on request.
    View root = inflater.inflate(R.layout.activity_config_wi_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigWiFiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button2;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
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

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.img1;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.include_ll_config_loading;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The include's root is found in this tree under its include ID, and that root is what the
      // nested LlConfigLoadingBinding.bind call receives.
      LlConfigLoadingBinding binding_loadingLayout = LlConfigLoadingBinding.bind(loadingLayout);

      id = R.id.include_ll_config_ok;
      View configOk = ViewBindings.findChildViewById(rootView, id);
      if (configOk == null) {
        break missingId;
      }
      LlConfigOkBinding binding_configOk = LlConfigOkBinding.bind(configOk);

      id = R.id.row3;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several parameters share a type, such as the
      // three ImageViews, so a swap would compile yet fill the wrong fields.
      return new ActivityConfigWiFiBinding((LinearLayout) rootView, button, ssidInput, passwordInput,
          binding_titleBar, firstIcon, secondIcon, thirdIcon, contentLayout, binding_loadingLayout,
          binding_configOk, footerLayout);
    }
    // Example: if button2 through imageView3 are all found but row2 is absent, id is R.id.row2 and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
