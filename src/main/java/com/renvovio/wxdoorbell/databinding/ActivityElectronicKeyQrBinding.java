/*
 * Binds the activity_electronic_key_qr layout: a card and constraint layout around a QR image and
 * logo, an info and bottom container, a title bar as a nested binding, a LoadingView and a hint
 * TextView. inflate builds the tree and delegates to bind. bind checks nine required children one
 * after another. If all exist it builds the binding around the root cast to LinearLayout. If any
 * is absent it throws a NullPointerException naming the first absent ID.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.LoadingView;

public final class ActivityElectronicKeyQrBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView qrCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView hintText;

  public ActivityElectronicKeyQrBinding(@NonNull LinearLayout rootView, @NonNull CardView qrCard,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout infoContainer,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView qrImage,
      @NonNull ImageView logoImage, @NonNull LinearLayout bottomContainer,
      @NonNull LoadingView loadingView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.qrCard = qrCard;
    this.contentLayout = contentLayout;
    this.infoContainer = infoContainer;
    this.titleBar = titleBar;
    this.qrImage = qrImage;
    this.logoImage = logoImage;
    this.bottomContainer = bottomContainer;
    this.loadingView = loadingView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicKeyQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicKeyQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; the explicit addView below means a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_electronic_key_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicKeyQrBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores the missing ID in id and breaks here, skipping the constructor and
    // landing on the throw; later views are then not searched.
    missingId: {
      CardView qrCard = ViewBindings.findChildViewById(rootView, R.id.qr_card);
      if (qrCard == null) {
        id = R.id.qr_card;
        break missingId;
      }

      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }

      // The infoContainer field is filled from the view with ID qr_info_container, not
      // info_container.
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.qr_info_container);
      if (infoContainer == null) {
        id = R.id.qr_info_container;
        break missingId;
      }

      View titleBar;
      // id is assigned before this search, so the break below needs no separate assignment.
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      ImageView qrImage = ViewBindings.findChildViewById(rootView, R.id.qr_image);
      if (qrImage == null) {
        id = R.id.qr_image;
        break missingId;
      }

      ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logo_image);
      if (logoImage == null) {
        id = R.id.logo_image;
        break missingId;
      }

      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_container);
      if (bottomContainer == null) {
        id = R.id.bottom_container;
        break missingId;
      }

      // The LoadingView is a required child like the others; its absence aborts the bind with its
      // ID in the message.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        id = R.id.loading_view;
        break missingId;
      }

      TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
      if (hintText == null) {
        id = R.id.hint_text;
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityElectronicKeyQrBinding((LinearLayout) rootView, qrCard, contentLayout,
          infoContainer, binding_titleBar, qrImage, logoImage, bottomContainer, loadingView,
          hintText);
    }
    // For example, if qr_card and content_layout exist but qr_info_container does not, id holds
    // R.id.qr_info_container and the message ends with its full name in
    // package:id/qr_info_container form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
