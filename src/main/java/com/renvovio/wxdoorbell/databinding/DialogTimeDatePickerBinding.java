/*
 * Binds the dialog_time_date_picker layout's two text buttons, a DatePicker, a TimePicker and a
 * title view to typed final fields. inflate builds the tree and passes its root to bind. bind
 * looks up the five child views by id in order and builds the binding. A missing id makes bind
 * throw a NullPointerException naming that id before any binding exists.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

/**
 * All fields are final references set by the constructor; the class holds no other state.
 */
public final class DialogTimeDatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SingleLineTextView cancelBtn;

  @NonNull
  public final SingleLineTextView confirmBtn;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final SingleLineTextView title;

  /**
   * Assigns the given views without checking them, so bind is the place that guarantees none is
   * null.
   */
  public DialogTimeDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull SingleLineTextView cancelBtn, @NonNull SingleLineTextView confirmBtn,
      @NonNull DatePicker datePicker, @NonNull TimePicker timePicker,
      @NonNull SingleLineTextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.datePicker = datePicker;
    this.timePicker = timePicker;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root and not the parent; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_time_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeDatePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // The first id that finds no view ends the block, and only that id reaches the exception.
    missingId: {
      id = R.id.cancel_btn;
      SingleLineTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      SingleLineTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.password_info;
      SingleLineTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogTimeDatePickerBinding((LinearLayout) rootView, cancelBtn, confirmBtn,
          datePicker, timePicker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
