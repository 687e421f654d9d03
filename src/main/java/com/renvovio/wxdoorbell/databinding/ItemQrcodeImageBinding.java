/*
 * Binds a LinearLayout holding one ImageView with id qrcode_image_view. Only bind is offered, so
 * the caller supplies a root that is already inflated and gets either the binding or an exception
 * naming that id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemQrcodeImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView qrcodeImageView;

  public ItemQrcodeImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrcodeImageView) {
    this.rootView = rootView;
    this.qrcodeImageView = qrcodeImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQrcodeImageBinding bind(@NonNull View rootView) {
    // Looks up the required child view and reports its id when missing.
    int id;
    // A null lookup breaks out with id unchanged, so the message names qrcode_image_view.
    missingId: {
      id = R.id.qrcode_image_view;
      ImageView qrcodeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImageView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ItemQrcodeImageBinding((LinearLayout) rootView, qrcodeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
