/*
 * Turns the fragment_lock_add_key_set layout into one object with typed references to nine child
 * views and its LinearLayout root. inflate creates the tree unattached, adds it to the parent only
 * when attachToParent is true, and then binds it. bind looks up each id in a fixed order and
 * builds the binding only when all are found. The first missing id ends the search with a
 * NullPointerException naming that resource. Several fields are filled from ids whose names differ
 * from the field names, so the id used for each field matters when editing the layout.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class FragmentLockAddKeySetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id submitButton.
   */
  @NonNull
  public final Button btnConfirm;

  /**
   * Filled from the view with id et_key.
   */
  @NonNull
  public final EditText editInputKey;

  /**
   * Filled from the view with id img_back.
   */
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgFind;

  /**
   * Filled from the view with id img_title.
   */
  @NonNull
  public final ImageView imgPermission;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutKeysetContent;

  /**
   * Filled from the view with id txt_back.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtFind;

  public FragmentLockAddKeySetBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText editInputKey, @NonNull ImageView imgAvatar, @NonNull ImageView imgFind,
      @NonNull ImageView imgPermission, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutKeysetContent, @NonNull TextView tvTitle,
      @NonNull TextView txtFind) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editInputKey = editInputKey;
    this.imgAvatar = imgAvatar;
    this.imgFind = imgFind;
    this.imgPermission = imgPermission;
    this.layoutHeader = layoutHeader;
    this.layoutKeysetContent = layoutKeysetContent;
    this.tvTitle = tvTitle;
    this.txtFind = txtFind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockAddKeySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added through addView below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lock_add_key_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockAddKeySetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in constructor order, starting with submitButton; a break keeps the current id,
    // so if et_key is absent the exception names et_key and img_back is never searched.
    missingId: {
      id = R.id.submitButton;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText editInputKey = ViewBindings.findChildViewById(rootView, id);
      if (editInputKey == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_find;
      ImageView imgFind = ViewBindings.findChildViewById(rootView, id);
      if (imgFind == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgPermission = ViewBindings.findChildViewById(rootView, id);
      if (imgPermission == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_keyset_content;
      LinearLayout layoutKeysetContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeysetContent == null) {
        break missingId;
      }

      id = R.id.txt_back;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_find;
      TextView txtFind = ViewBindings.findChildViewById(rootView, id);
      if (txtFind == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentLockAddKeySetBinding((LinearLayout) rootView, btnConfirm, editInputKey,
          imgAvatar, imgFind, imgPermission, layoutHeader, layoutKeysetContent, tvTitle, txtFind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
