/*
 * Binds the fragment_product layout. inflate creates it under an optional parent and passes the
 * root to bind. bind looks up one ImageButton and two LinearLayouts by id, in that order, and
 * stores them with the FrameLayout root. If any is missing, bind ends with a NullPointerException
 * naming the first absent id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under R.id.btn_product, so the field name does not match its id; linearLayoutOne and
   * linearLayoutTwo below match their ids.
   */
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout linearLayoutOne;

  @NonNull
  public final LinearLayout linearLayoutTwo;

  public FragmentProductBinding(@NonNull FrameLayout rootView, @NonNull ImageButton imageButton,
      @NonNull LinearLayout linearLayoutOne, @NonNull LinearLayout linearLayoutTwo) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.linearLayoutOne = linearLayoutOne;
    this.linearLayoutTwo = linearLayoutTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root rather than the parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both btn_product and linearLayoutTwo are absent, the block breaks with id still at
    // btn_product, so only that one is reported.
    missingId: {
      id = R.id.btn_product;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutOne;
      LinearLayout linearLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOne == null) {
        break missingId;
      }

      id = R.id.linearLayoutTwo;
      LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTwo == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the layout root to be a
      // FrameLayout.
      return new FragmentProductBinding((FrameLayout) rootView, imageButton, linearLayoutOne,
          linearLayoutTwo);
    }
    // getResourceName expands id to its package:id/entry name for the message, for example a name
    // ending in :id/btn_product.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
