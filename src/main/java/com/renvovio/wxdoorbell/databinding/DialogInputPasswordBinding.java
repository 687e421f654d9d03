/*
 * Binds a dialog layout's close image, PasswordEditText, confirm text and divider to typed final
 * fields. inflate builds the view tree from a numeric layout id, optionally adds it to a parent,
 * and passes the root to bind. bind finds each required child by id in a fixed order, then either
 * returns a complete binding or throws naming the first id it could not find.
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

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.PasswordEditText;

public final class DialogInputPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PasswordEditText pwdInput;

  public DialogInputPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout bgLayout, @NonNull PasswordEditText pwdInput,
      @NonNull TextView btnConfirm, @NonNull View divider) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.bgLayout = bgLayout;
    this.pwdInput = pwdInput;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new view rather than the parent,
    // so bind gets the layout root; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(2131493125, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view's
    // id for the error below.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // bgLayout is not looked up: it is the root cast to LinearLayout and is also passed as
      // rootView, so both fields hold the same view.
      LinearLayout bgLayout = (LinearLayout) rootView;

      id = R.id.pe_password;
      PasswordEditText pwdInput = ViewBindings.findChildViewById(rootView, id);
      if (pwdInput == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.view_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new DialogInputPasswordBinding(bgLayout, imgClose, bgLayout, pwdInput, btnConfirm,
          divider);
    }
    // getResourceName turns the failing id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
