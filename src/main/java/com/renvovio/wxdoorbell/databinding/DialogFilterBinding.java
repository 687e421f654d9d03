/*
 * Binds the dialog_filter layout: a LinearLayout root with a Button, an ImageView and two
 * RecyclerViews, held as button, imageView, rvDevice and rvType. inflate creates the tree and
 * passes the root to bind. bind looks up button3, img_close, rv_device and rv_type in that order
 * and throws on the first one that is absent.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvType;

  /**
   * Final fields fix the five views at construction, and nothing in this class replaces them
   * later.
   */
  public DialogFilterBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull RecyclerView rvDevice,
      @NonNull RecyclerView rvType) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.rvDevice = rvDevice;
    this.rvType = rvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out with id still holding the failed lookup. Example: with only rv_type
    // missing, the first three lookups succeed, id is left at rv_type, and the message ends with
    // that id's resource name.
    missingId: {
      id = R.id.button3;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new DialogFilterBinding((LinearLayout) rootView, button, imageView, rvDevice,
          rvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
