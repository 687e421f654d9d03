/*
 * Binds the fragment_add_user_key layout: a button, a text field, a lock icon, a countdown view
 * and two text views under a LinearLayout root. inflate builds the tree and calls bind, which
 * finds the six children by id in order. It throws a NullPointerException naming the first missing
 * id, or builds the binding. Several field names differ from their layout ids, so the id to edit
 * is the one in bind.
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

/**
 * All fields are final, so each binding always refers to the views found when it was bound.
 */
public final class FragmentAddUserKeyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id btn_confirm, not by a btn_submit id.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etKey;

  /**
   * An ImageFilterView from the ConstraintLayout utils widgets, found by id icon.
   */
  @NonNull
  public final ImageFilterView imgLockIcon;

  /**
   * The app's own LockCountdownView, found by id view_countdown; bind needs that view to be of
   * this class.
   */
  @NonNull
  public final LockCountdownView lockCountdown;

  /**
   * Found by id tv_hint.
   */
  @NonNull
  public final TextView lockTag;

  @NonNull
  public final TextView txtPrompt;

  public FragmentAddUserKeyBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etKey, @NonNull ImageFilterView imgLockIcon,
      @NonNull LockCountdownView lockCountdown, @NonNull TextView lockTag,
      @NonNull TextView txtPrompt) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etKey = etKey;
    this.imgLockIcon = imgLockIcon;
    this.lockCountdown = lockCountdown;
    this.lockTag = lockTag;
    this.txtPrompt = txtPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUserKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets this layout's own root; attaching when asked needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_user_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUserKeyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Checked in field order, so when several views are missing only the first one is reported.
      id = R.id.btn_confirm;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_input_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageFilterView imgLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLockIcon == null) {
        break missingId;
      }

      id = R.id.view_countdown;
      LockCountdownView lockCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lockCountdown == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView lockTag = ViewBindings.findChildViewById(rootView, id);
      if (lockTag == null) {
        break missingId;
      }

      id = R.id.txt_prompt;
      TextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPrompt == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast needs a LinearLayout root.
      return new FragmentAddUserKeyBinding((LinearLayout) rootView, btnSubmit, etKey, imgLockIcon,
          lockCountdown, lockTag, txtPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
