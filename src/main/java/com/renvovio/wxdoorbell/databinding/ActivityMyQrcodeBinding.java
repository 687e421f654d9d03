/*
 * Holds final references to the views of a QR-code layout: an image view, a content layout, a
 * loading view, a hint text and two nested bindings for the QR image container and the title bar.
 * inflate builds the tree and passes its root to bind, or bind can be used on an existing tree.
 * bind looks up the nested containers first, then the plain views, and throws naming the first id
 * it cannot find. Unlike several similar classes, this root is a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.LoadingView;

public final class ActivityMyQrcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LoadingView loadingView;

  /**
   * A nested binding, built from the qrcode_container view, whose own children are reached through
   * this object and not directly.
   */
  @NonNull
  public final ItemQrcodeImageBinding qrcodeContainer;

  @NonNull
  public final ImageView qrcodeView;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * Arguments follow bind's lookup order, with the two nested bindings first.
   */
  public ActivityMyQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemQrcodeImageBinding qrcodeContainer, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull ImageView qrcodeView, @NonNull LinearLayout contentLayout,
      @NonNull LoadingView loadingView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.loadingView = loadingView;
    this.qrcodeContainer = qrcodeContainer;
    this.qrcodeView = qrcodeView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; the parent still yields
    // its layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrcodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // A break jumps past the return to the throw, so the exception code runs only for a missing
    // view.
    missingId: {
      View qrcodeContainer;
      id = R.id.qrcode_container;
      qrcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeContainer == null) {
        break missingId;
      }
      // The nested bind checks its own children first and can throw before any later id here is
      // looked up.
      ItemQrcodeImageBinding binding_qrcodeContainer = ItemQrcodeImageBinding.bind(qrcodeContainer);

      View titleBar;
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar binding can likewise throw for a child missing inside it.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.qrcode_view;
      ImageView qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every argument is non-null.
      return new ActivityMyQrcodeBinding((ConstraintLayout) rootView, binding_qrcodeContainer,
          binding_titleBar, qrcodeView, contentLayout, loadingView, hintText);
    }
    // getResourceName turns the failed id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
