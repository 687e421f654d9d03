/*
 * Binds the dialog_date_picker layout: a LinearLayout root with a DatePicker and three
 * SingleLineTextView children held as cancelText, confirmText and titleText. inflate builds the
 * tree from the layout id in the imported com.renvovio.libpush.R and hands the root to bind. bind
 * fetches the four children in a fixed order and either returns a binding with final fields or
 * throws NullPointerException naming the first absent id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final SingleLineTextView cancelText;

  @NonNull
  public final SingleLineTextView confirmText;

  @NonNull
  public final SingleLineTextView titleText;

  public DialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker,
      @NonNull SingleLineTextView cancelText, @NonNull SingleLineTextView confirmText,
      @NonNull SingleLineTextView titleText) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false here, inflate returns the layout root itself, which is the view
    // bind must receive; attaching happens only in the next step.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // The cancel and confirm ids come from com.renvovio.libpush.R rather than numeric literals,
      // but the lookup and failure rules are the same.
      id = R.id.tv_cancel;
      SingleLineTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      SingleLineTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // titleText is found under the id password_info, so the layout must give that id to a
      // SingleLineTextView.
      id = R.id.password_info;
      SingleLineTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogDatePickerBinding((LinearLayout) rootView, datePicker, cancelText,
          confirmText, titleText);
    }
    // This is reached only after a break, with id holding the failed lookup. For example, a
    // missing tv_confirm yields a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
