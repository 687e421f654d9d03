/*
 * Binds the third QR-config layout: a LinearLayout root with a nested title-bar binding, a QR
 * image, two LinearLayouts, a nested LlConfigOkBinding, a loading view, a text and a divider.
 * inflate produces the root, and bind resolves each child by id in order, building the two nested
 * bindings from their included views as it goes. The first id that cannot be found stops the
 * lookup and becomes the exception message.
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
import com.renvovio.wxdoorbell.widget.LoadingView;

public final class ActivityQrConfigThirdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LlConfigOkBinding okBar;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView textView;

  /**
   * Kept as a plain View, so any widget type under R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  public ActivityQrConfigThirdBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView imageView,
      @NonNull LinearLayout container, @NonNull LlConfigOkBinding okBar,
      @NonNull LinearLayout layout, @NonNull LoadingView loadingView, @NonNull TextView textView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.imageView = imageView;
    this.container = container;
    this.okBar = okBar;
    this.layout = layout;
    this.loadingView = loadingView;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrConfigThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrConfigThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_config_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrConfigThirdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view; for example,
    // a missing row2 leaves id equal to R.id.row2.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.qrcode_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include_ll_config_ok;
      View okBar = ViewBindings.findChildViewById(rootView, id);
      if (okBar == null) {
        break missingId;
      }
      // The included confirm bar is bound through its own binding class, which may throw for views
      // missing inside that include. This happens before layout2 and later views are checked.
      LlConfigOkBinding binding_okBar = LlConfigOkBinding.bind(okBar);

      id = R.id.layout2;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loading_view3;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_view8;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityQrConfigThirdBinding((LinearLayout) rootView, binding_titleBar, imageView,
          container, binding_okBar, layout, loadingView, textView, divider);
    }
    // The resource name, of the form package:type/entry, makes the message readable instead of a
    // raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
