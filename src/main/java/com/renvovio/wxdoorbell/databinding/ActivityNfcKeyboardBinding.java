/*
 * Binds the activity_nfc_keyboard layout. inflate creates the view tree, and bind finds the
 * button, title bar, image, content container and name text under the root. The constructor stores
 * these together with the root, which must be a LinearLayout. The first child that cannot be found
 * ends binding with a NullPointerException that names its id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityNfcKeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ItemTitleBarNormalBinding includedTitleBar;

  @NonNull
  public final ImageView ivKeyBoard;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvName;

  public ActivityNfcKeyboardBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ItemTitleBarNormalBinding includedTitleBar, @NonNull ImageView ivKeyBoard,
      @NonNull LinearLayout llContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.includedTitleBar = includedTitleBar;
    this.ivKeyBoard = ivKeyBoard;
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root. It is
    // added to parent only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_nfc_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the exception below. id still
    // holds the value that was being looked up when the jump happens.
    missingId: {
      // The btnBack field is filled from the view whose id is btn_time. Any change to that id in
      // the layout must be matched here.
      id = R.id.btn_time;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.included_title_bar;
      View includedTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includedTitleBar == null) {
        break missingId;
      }
      // The included title bar gets its own binding, so its children are reached through
      // includedTitleBar rather than through lookups here.
      ItemTitleBarNormalBinding binding_includedTitleBar = ItemTitleBarNormalBinding.bind(includedTitleBar);

      id = R.id.iv_key_board;
      ImageView ivKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyBoard == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other class throws
      // ClassCastException.
      return new ActivityNfcKeyboardBinding((LinearLayout) rootView, btnBack, binding_includedTitleBar,
          ivKeyBoard, llContent, tvName);
    }
    // Reached only after a break. The numeric id is turned into its resource name so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
