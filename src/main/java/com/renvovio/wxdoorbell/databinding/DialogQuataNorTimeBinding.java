/*
 * Binds a LinearLayout-rooted dialog layout with cancel and confirm texts, four NumberPickers and
 * a title text. inflate builds the tree from R.layout.dialog_offline_password_time and delegates
 * to bind. bind resolves the seven children by id in a fixed order and returns the binding only
 * when all exist; otherwise it throws naming the first missing id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;

public final class DialogQuataNorTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final NumberPicker hour;

  @NonNull
  public final NumberPicker min;

  @NonNull
  public final NumberPicker sec;

  @NonNull
  public final NumberPicker timeUnit;

  @NonNull
  public final TextView titleTv;

  public DialogQuataNorTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull NumberPicker hour,
      @NonNull NumberPicker min, @NonNull NumberPicker sec, @NonNull NumberPicker timeUnit,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.hour = hour;
    this.min = min;
    this.sec = sec;
    this.timeUnit = timeUnit;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuataNorTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_offline_password_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuataNorTimeBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still holding that view's id, so the code after
    // the block can name it.
    missingId: {
      id = R.id.cancel_btn;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Each picker field takes the view under the id given here: hour from num_day, min from
      // num_hour, sec from num_monthday and timeUnit from num_weekday_num; trace a picker to the
      // layout by its id, not its field name.
      id = R.id.num_day;
      NumberPicker hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.num_hour;
      NumberPicker min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.num_monthday;
      NumberPicker sec = ViewBindings.findChildViewById(rootView, id);
      if (sec == null) {
        break missingId;
      }

      id = R.id.num_weekday_num;
      NumberPicker timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup, so a root of another type throws
      // ClassCastException.
      return new DialogQuataNorTimeBinding((LinearLayout) rootView, btnCancel, btnOk, hour,
          min, sec, timeUnit, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
