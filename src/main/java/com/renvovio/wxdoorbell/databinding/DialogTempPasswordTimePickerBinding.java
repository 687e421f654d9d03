/*
 * Binds the views of the dialog_temp_password_time_picker layout to typed final fields, so callers
 * avoid repeated id lookups. inflate builds the view tree from the layout and passes its root to
 * bind. bind finds thirteen child views by id in a fixed order and hands them, with the root, to
 * the constructor. The binding keeps no state beyond these references. If any id is not found
 * beneath the root, bind throws a NullPointerException naming that id, so a layout edit that
 * removes or renames a view fails here, at bind time.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CompactNumberPicker;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the same
 * view instances for its whole life.
 */
public final class DialogTempPasswordTimePickerBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to LinearLayout, so the layout's
   * root element must be one or the cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SingleLineTextView cancelBtn;

  @NonNull
  public final SingleLineTextView confirmBtn;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  /**
   * numBeginHour and numBeginMin are plain NumberPicker, while the five num fields below use
   * CompactNumberPicker, so code that touches both groups works with two widget classes.
   */
  @NonNull
  public final NumberPicker numBeginHour;

  @NonNull
  public final NumberPicker numBeginMin;

  @NonNull
  public final CompactNumberPicker numDay;

  @NonNull
  public final CompactNumberPicker numHour;

  @NonNull
  public final CompactNumberPicker numMonth;

  @NonNull
  public final CompactNumberPicker numMonthday;

  @NonNull
  public final CompactNumberPicker numWeekday;

  @NonNull
  public final CompactNumberPicker numWeekdayNum;

  @NonNull
  public final SingleLineTextView passwordInfo;

  /**
   * Stores references only and does no lookup or null check itself, so a caller other than bind
   * must pass views it has already found.
   */
  public DialogTempPasswordTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull SingleLineTextView cancelBtn, @NonNull SingleLineTextView confirmBtn,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull NumberPicker numBeginHour, @NonNull NumberPicker numBeginMin,
      @NonNull CompactNumberPicker numDay, @NonNull CompactNumberPicker numHour,
      @NonNull CompactNumberPicker numMonth, @NonNull CompactNumberPicker numMonthday,
      @NonNull CompactNumberPicker numWeekday, @NonNull CompactNumberPicker numWeekdayNum,
      @NonNull SingleLineTextView passwordInfo) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.numBeginHour = numBeginHour;
    this.numBeginMin = numBeginMin;
    this.numDay = numDay;
    this.numHour = numHour;
    this.numMonth = numMonth;
    this.numMonthday = numMonthday;
    this.numWeekday = numWeekday;
    this.numWeekdayNum = numWeekdayNum;
    this.passwordInfo = passwordInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempPasswordTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout parameters, and attaching is done by hand below so that bind receives the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_temp_password_time_picker, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempPasswordTimePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Each failed lookup jumps past the return to the error code with id still holding the id that
    // failed; the label and the later String share a name, which Java allows because labels have
    // their own namespace.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one, for
      // example cancel_btn before confirm_btn, is reported.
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

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.num_begin_hour;
      NumberPicker numBeginHour = ViewBindings.findChildViewById(rootView, id);
      if (numBeginHour == null) {
        break missingId;
      }

      id = R.id.num_begin_min;
      NumberPicker numBeginMin = ViewBindings.findChildViewById(rootView, id);
      if (numBeginMin == null) {
        break missingId;
      }

      id = R.id.num_day;
      CompactNumberPicker numDay = ViewBindings.findChildViewById(rootView, id);
      if (numDay == null) {
        break missingId;
      }

      id = R.id.num_hour;
      CompactNumberPicker numHour = ViewBindings.findChildViewById(rootView, id);
      if (numHour == null) {
        break missingId;
      }

      id = R.id.num_month;
      CompactNumberPicker numMonth = ViewBindings.findChildViewById(rootView, id);
      if (numMonth == null) {
        break missingId;
      }

      id = R.id.num_monthday;
      CompactNumberPicker numMonthday = ViewBindings.findChildViewById(rootView, id);
      if (numMonthday == null) {
        break missingId;
      }

      id = R.id.num_weekday;
      CompactNumberPicker numWeekday = ViewBindings.findChildViewById(rootView, id);
      if (numWeekday == null) {
        break missingId;
      }

      id = R.id.num_weekday_num;
      CompactNumberPicker numWeekdayNum = ViewBindings.findChildViewById(rootView, id);
      if (numWeekdayNum == null) {
        break missingId;
      }

      id = R.id.password_info;
      SingleLineTextView passwordInfo = ViewBindings.findChildViewById(rootView, id);
      if (passwordInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new DialogTempPasswordTimePickerBinding((LinearLayout) rootView, cancelBtn,
          confirmBtn, linear1, linear2, numBeginHour, numBeginMin, numDay, numHour, numMonth,
          numMonthday, numWeekday, numWeekdayNum, passwordInfo);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in a name such
    // as id/cancel_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
