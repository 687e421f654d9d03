/*
 * Binds the fragment_add_user_key_set layout: a header with back and find controls, a title image,
 * a content area, a text field and a submit button, all under a LinearLayout root. inflate builds
 * the tree and passes its root to bind. bind finds nine child views by id in a fixed order and
 * builds the binding, or throws a NullPointerException naming the first id it could not find.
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

/**
 * Fields are final and set only by the constructor.
 */
public final class FragmentAddUserKeySetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id submitButton; the btnSubmit field in FragmentAddUserKeyBinding uses a different
   * id, btn_confirm, so the two layouts are not interchangeable.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFind;

  @NonNull
  public final ImageView imgTitle;

  /**
   * A LinearLayout found by id layout_header; bind checks only that it exists, not what it
   * contains.
   */
  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Found by id layout_keyset_content.
   */
  @NonNull
  public final LinearLayout layoutKeysetContent;

  @NonNull
  public final TextView txtBack;

  @NonNull
  public final TextView txtFind;

  /**
   * Stores the nine children and the root as given, with no checks of its own.
   */
  public FragmentAddUserKeySetBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etKey, @NonNull ImageView imgBack, @NonNull ImageView imgFind,
      @NonNull ImageView imgTitle, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutKeysetContent, @NonNull TextView txtBack,
      @NonNull TextView txtFind) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etKey = etKey;
    this.imgBack = imgBack;
    this.imgFind = imgFind;
    this.imgTitle = imgTitle;
    this.layoutHeader = layoutHeader;
    this.layoutKeysetContent = layoutKeysetContent;
    this.txtBack = txtBack;
    this.txtFind = txtFind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUserKeySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not the parent; when
    // attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_add_user_key_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUserKeySetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Any null lookup leaves the block with id set to the id that was not found.
    missingId: {
      // Order matters only for the error: with submitButton and et_key both missing, the message
      // names submitButton.
      id = R.id.submitButton;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_find;
      ImageView imgFind = ViewBindings.findChildViewById(rootView, id);
      if (imgFind == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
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
      TextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
        break missingId;
      }

      id = R.id.txt_find;
      TextView txtFind = ViewBindings.findChildViewById(rootView, id);
      if (txtFind == null) {
        break missingId;
      }

      // All nine lookups succeeded; a root that is not a LinearLayout would throw
      // ClassCastException here.
      return new FragmentAddUserKeySetBinding((LinearLayout) rootView, btnSubmit, etKey, imgBack,
          imgFind, imgTitle, layoutHeader, layoutKeysetContent, txtBack, txtFind);
    }
    // getResourceName turns the int id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
