/*
 * Binds the QR-share layout: a LinearLayout root with a back button, a ConstraintLayout container,
 * two LinearLayouts, four images, a loading view, two texts and a divider. The layout and ids
 * resolve against the imported cj.ad.ly.R class. Either inflate overload creates the root and
 * calls bind. bind looks up all twelve children in field order, with no nested bindings, and
 * throws naming the first one it cannot find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cj.ad.ly.R;

import com.renvovio.wxdoorbell.widget.LoadingView;

/**
 * Holds final view references, each set once by the constructor and, through bind, never null.
 */
public final class ActivityQrShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView qrcodeImageView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View divider;

  public ActivityQrShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout container,
      @NonNull LinearLayout layout, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView qrcodeImageView, @NonNull ImageView imageView4,
      @NonNull LinearLayout layout2, @NonNull LoadingView loadingView,
      @NonNull TextView titleText, @NonNull TextView textView, @NonNull View divider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.layout = layout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.qrcodeImageView = qrcodeImageView;
    this.imageView4 = imageView4;
    this.layout2 = layout2;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root bind expects; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_qr_share, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first miss, and the throw reports that id alone. With both title and
    // divider6 absent, only title is named.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Field and id names do not match one to one: imageView1 is image_view13, imageView4 is
      // image_view42 and layout2 is layout22.
      id = R.id.image_view13;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.qrcode_image_view;
      ImageView qrcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImageView == null) {
        break missingId;
      }

      id = R.id.image_view42;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.layout22;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.loading_view3;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // titleText is read from R.id.title and textView from R.id.txt_waiting_prompt.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_waiting_prompt;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // divider is kept as a plain View, so any widget with id divider6 passes the check.
      id = R.id.divider6;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a different root type throws
      // ClassCastException.
      return new ActivityQrShareBinding((LinearLayout) rootView, backButton, container, layout,
          imageView1, imageView2, qrcodeImageView, imageView4, layout2, loadingView, titleText,
          textView, divider);
    }
    // getResourceName maps the int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
