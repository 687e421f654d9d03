/*
 * Turns the fragment_lock_add_key layout into one object with typed references to six child views
 * and its LinearLayout root. inflate creates the tree detached, adds it to the parent only when
 * attachToParent is true, and then calls bind. bind searches the ids one after another and builds
 * the binding only when every view is present. Otherwise it throws a NullPointerException naming
 * the first id it could not find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.lockset.LockCountdownView;

public final class FragmentLockAddKeyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editInputKey;

  /**
   * Filled from the view with id icon.
   */
  @NonNull
  public final ImageFilterView imgClose;

  @NonNull
  public final LockCountdownView viewCountdown;

  @NonNull
  public final TextView tvHint;

  /**
   * Filled from the view with id txt_prompt.
   */
  @NonNull
  public final TextView tvTitle;

  public FragmentLockAddKeyBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText editInputKey, @NonNull ImageFilterView imgClose,
      @NonNull LockCountdownView viewCountdown, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editInputKey = editInputKey;
    this.imgClose = imgClose;
    this.viewCountdown = viewCountdown;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockAddKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by addView below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_lock_add_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockAddKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the current lookup, so when a break leaves the block the exception
    // names the view that was missing; later ids are not checked.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_input_key;
      EditText editInputKey = ViewBindings.findChildViewById(rootView, id);
      if (editInputKey == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageFilterView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.view_countdown;
      LockCountdownView viewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (viewCountdown == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.txt_prompt;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new FragmentLockAddKeyBinding((LinearLayout) rootView, btnConfirm, editInputKey,
          imgClose, viewCountdown, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
