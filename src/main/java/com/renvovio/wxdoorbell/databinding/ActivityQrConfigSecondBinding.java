/*
 * Binds the second QR-config layout: a RelativeLayout root holding a button, SSID and password
 * inputs, a nested title-bar binding, three images and a LinearLayout container. Either inflate
 * overload yields the root and calls bind, which resolves the eight children in a fixed order and
 * constructs the holder. It throws for the first id not found. Nothing is stored beyond the final
 * fields, so a binding stays tied to the one view tree it was built from.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityQrConfigSecondBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText ssidInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout container;

  public ActivityQrConfigSecondBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull EditText ssidInput, @NonNull EditText passwordInput,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.ssidInput = ssidInput;
    this.passwordInput = passwordInput;
    this.titleBar = titleBar;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrConfigSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrConfigSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects. When
    // attachToParent is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.activity_qr_config_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrConfigSecondBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block exits on the first null lookup with id left on that view, so the throw
    // below can name it.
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
      // The title bar is only located after button2, ssid_input and password_input are found, so a
      // missing title bar is reported only when those three exist.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.img1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // Field imageView2 comes from R.id.img3 and imageView3 from R.id.imageView3; the numbering
      // of fields and ids does not line up.
      id = R.id.img3;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityQrConfigSecondBinding((RelativeLayout) rootView, button, ssidInput,
          passwordInput, binding_titleBar, imageView1, imageView2, imageView3, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
