/*
 * Binds the dialog_electronic_key_time_picker layout, whose LinearLayout root must contain eleven
 * required children. These are two SingleLineTextViews under cancel_btn and confirm_btn, a
 * DatePicker, a nested LinearLayout, five NumberPickers, a TimePicker and a SingleLineTextView
 * held as tvRemarks. inflate builds the view tree and passes its root to bind, which searches each
 * id in a fixed order and builds the binding only when all are present. The first missing id ends
 * the search and is reported in a NullPointerException, so the ids after it are never checked.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

public final class DialogElectronicKeyTimePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SingleLineTextView cancelText;

  @NonNull
  public final SingleLineTextView confirmText;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final LinearLayout numberPickerLayout;

  @NonNull
  public final NumberPicker numberPickerTimes;

  @NonNull
  public final NumberPicker numberPickerTimesEfficient;

  @NonNull
  public final NumberPicker numberPickerTimesEfficientDay;

  @NonNull
  public final NumberPicker numberPickerTimesEfficientHour;

  @NonNull
  public final NumberPicker numberPickerTimesEfficientMin;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final SingleLineTextView tvRemarks;

  /**
   * Each view is stored in a final field. The constructor itself checks nothing; the non-null
   * guarantee comes from the lookups in bind.
   */
  public DialogElectronicKeyTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull SingleLineTextView cancelText, @NonNull SingleLineTextView confirmText,
      @NonNull DatePicker datePicker, @NonNull LinearLayout numberPickerLayout,
      @NonNull NumberPicker numberPickerTimes, @NonNull NumberPicker numberPickerTimesEfficient,
      @NonNull NumberPicker numberPickerTimesEfficientDay,
      @NonNull NumberPicker numberPickerTimesEfficientHour,
      @NonNull NumberPicker numberPickerTimesEfficientMin, @NonNull TimePicker timePicker,
      @NonNull SingleLineTextView tvRemarks) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.datePicker = datePicker;
    this.numberPickerLayout = numberPickerLayout;
    this.numberPickerTimes = numberPickerTimes;
    this.numberPickerTimesEfficient = numberPickerTimesEfficient;
    this.numberPickerTimesEfficientDay = numberPickerTimesEfficientDay;
    this.numberPickerTimesEfficientHour = numberPickerTimesEfficientHour;
    this.numberPickerTimesEfficientMin = numberPickerTimesEfficientMin;
    this.timePicker = timePicker;
    this.tvRemarks = tvRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElectronicKeyTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root rather than parent; parent, if
    // given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.dialog_electronic_key_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogElectronicKeyTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // missing. Example: if both num_hour and time_picker are absent, the num_hour check runs
    // first, so the message names num_hour.
    missingId: {
      id = R.id.cancel_btn;
      SingleLineTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      SingleLineTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // numberPickerLayout is the LinearLayout with id linear2, and it is required like every
      // other child.
      id = R.id.linear2;
      LinearLayout numberPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerLayout == null) {
        break missingId;
      }

      // The five NumberPicker fields take, in order, the ids num_day, num_hour, num_month,
      // num_monthday and num_weekday_num, so code reading numberPickerTimes gets the num_day
      // picker.
      id = R.id.num_day;
      NumberPicker numberPickerTimes = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerTimes == null) {
        break missingId;
      }

      id = R.id.num_hour;
      NumberPicker numberPickerTimesEfficient = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerTimesEfficient == null) {
        break missingId;
      }

      id = R.id.num_month;
      NumberPicker numberPickerTimesEfficientDay = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerTimesEfficientDay == null) {
        break missingId;
      }

      id = R.id.num_monthday;
      NumberPicker numberPickerTimesEfficientHour = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerTimesEfficientHour == null) {
        break missingId;
      }

      id = R.id.num_weekday_num;
      NumberPicker numberPickerTimesEfficientMin = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerTimesEfficientMin == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // tvRemarks is resolved from password_info, so the layout must assign that id to a
      // SingleLineTextView.
      id = R.id.password_info;
      SingleLineTextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; any other root type fails with
      // ClassCastException even after every child was found.
      return new DialogElectronicKeyTimePickerBinding((LinearLayout) rootView, cancelText,
          confirmText, datePicker, numberPickerLayout, numberPickerTimes,
          numberPickerTimesEfficient, numberPickerTimesEfficientDay, numberPickerTimesEfficientHour,
          numberPickerTimesEfficientMin, timePicker, tvRemarks);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
