/*
 * Binds the activity_delete_account2 layout: a nested title-bar binding, a code layout, a password
 * edit field and three text views under a LinearLayout root. inflate creates the tree and passes
 * the root to bind. bind looks up each child by ID in turn and builds the binding only if every
 * child is present. Otherwise it throws a NullPointerException that names the first ID it could
 * not find.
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
import com.renvovio.wxdoorbell.widget.PasswordEditText;

public final class ActivityDeleteAccount2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final PasswordEditText passwordEditEorrowOrPassword;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final TextView textError;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * Three TextView parameters sit side by side. Swapping tvSubmit, tvSendTo or textError here
   * or in bind compiles silently but binds the wrong text.
   */
  public ActivityDeleteAccount2Binding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull LinearLayout linearLayout,
      @NonNull PasswordEditText passwordEditEorrowOrPassword, @NonNull TextView tvSubmit,
      @NonNull TextView tvSendTo, @NonNull TextView textError) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.passwordEditEorrowOrPassword = passwordEditEorrowOrPassword;
    this.tvSubmit = tvSubmit;
    this.tvSendTo = tvSendTo;
    this.textError = textError;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccount2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it takes parent's layout params.
    // With attachToParent true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_delete_account2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccount2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      // linearLayout is the view with ID code_layout, and passwordEditEorrowOrPassword below is
      // the one with ID pe_code.
      id = R.id.code_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pe_code;
      PasswordEditText passwordEditEorrowOrPassword = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditEorrowOrPassword == null) {
        break missingId;
      }

      // tvSubmit is read from first_text_view and tvSendTo from third_text_view. These IDs, not
      // the field names, decide which text each field holds.
      id = R.id.first_text_view;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new ActivityDeleteAccount2Binding((LinearLayout) rootView, binding_titleBar,
          linearLayout, passwordEditEorrowOrPassword, tvSubmit, tvSendTo, textError);
    }
    // For example, with every other view present but text_error absent, id is R.id.text_error, and
    // the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
