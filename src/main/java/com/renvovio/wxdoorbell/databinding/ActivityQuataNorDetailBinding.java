/*
 * Keeps typed references to the views of the activity_offline_password_detail layout, so callers
 * don't have to look each one up again. Both inflate overloads build the view tree and pass it to
 * bind. bind can also wrap a tree that is already inflated. bind finds each required child by id
 * and passes them all to the constructor. The fields are set once there and never change, so
 * getRoot returns the same LinearLayout that bind received.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityQuataNorDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding made from the included title bar view, not the raw view, so the title
   * bar's children are reached through that object.
   */
  @NonNull
  public final ItemTitleBarImageTextBinding titleBar;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final LinearLayout llFourth;

  @NonNull
  public final LinearLayout llFifth;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Filled from the view with id permanent_password_option. Other fields are also filled from ids
   * that differ from their names: tvName from time_text, tvPassword from tv_from, tvWeekdays from
   * continuous_unlock_option1h, tvRename from tv_copy, tvValidity from single_unlock_option1h and
   * tvType from title_view.
   */
  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvWeekdays;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvEleventh;

  @NonNull
  public final TextView tvType;

  public ActivityQuataNorDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarImageTextBinding titleBar, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llSecond, @NonNull LinearLayout llThird,
      @NonNull LinearLayout llFourth, @NonNull LinearLayout llFifth,
      @NonNull TextView tvFirst, @NonNull TextView tvSecond, @NonNull TextView tvThird,
      @NonNull TextView tvEndTime, @NonNull TextView tvFifth, @NonNull TextView tvName,
      @NonNull TextView tvPassword, @NonNull TextView tvWeekdays, @NonNull TextView tvRename,
      @NonNull TextView tvValidity, @NonNull TextView tvEleventh, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.llFourth = llFourth;
    this.llFifth = llFifth;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvEndTime = tvEndTime;
    this.tvFifth = tvFifth;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvWeekdays = tvWeekdays;
    this.tvRename = tvRename;
    this.tvValidity = tvValidity;
    this.tvEleventh = tvEleventh;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuataNorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuataNorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater never attaches the view itself; a non-null parent only
    // supplies layout params. Attaching happens through the explicit addView below. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_offline_password_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a child is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityQuataNorDetailBinding bind(@NonNull View rootView) {
    // Look up every child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block knows which view is missing. Only a pass in which every
    // lookup succeeds reaches the return inside. Lookups run in field order: if both ll_second and
    // title_view are missing, ll_second is the one reported.
    missingId: {
      id = R.id.title_bar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarImageTextBinding binding_titleBar = ItemTitleBarImageTextBinding.bind(titleBar);

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.ll_fourth;
      LinearLayout llFourth = ViewBindings.findChildViewById(rootView, id);
      if (llFourth == null) {
        break missingId;
      }

      id = R.id.ll_fifth;
      LinearLayout llFifth = ViewBindings.findChildViewById(rootView, id);
      if (llFifth == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.permanent_password_option;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_fifth;
      TextView tvFifth = ViewBindings.findChildViewById(rootView, id);
      if (tvFifth == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.continuous_unlock_option1h;
      TextView tvWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdays == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.single_unlock_option1h;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_eleventh;
      TextView tvEleventh = ViewBindings.findChildViewById(rootView, id);
      if (tvEleventh == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityQuataNorDetailBinding((LinearLayout) rootView, binding_titleBar,
          llFirst, llSecond, llThird, llFourth, llFifth, tvFirst, tvSecond, tvThird, tvEndTime,
          tvFifth, tvName, tvPassword, tvWeekdays, tvRename, tvValidity, tvEleventh, tvType);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
