/*
 * Binds a LinearLayout root to its Button, EditText, ImageButton and inner LinearLayout. bind
 * checks these children in that order and throws with the resource name of the first one that is
 * absent.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class LlConfigOkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout layout;

  public LlConfigOkBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull ImageButton imageButton,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.imageButton = imageButton;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlConfigOkBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error below.
    int id;
    missingId: {
      // The button field comes from the id confirm_btn, so the field name does not match the id
      // used in the layout.
      id = R.id.confirm_btn;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The layout field comes from include_ll_config_ok; a view with this id must exist alongside
      // the other three children for bind to succeed.
      id = R.id.include_ll_config_ok;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // As in the other bindings, the cast to LinearLayout is reached only once all four children
      // have been found.
      return new LlConfigOkBinding((LinearLayout) rootView, button, editText, imageButton, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
