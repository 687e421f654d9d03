/*
 * Gives typed access to every view of the activity_order_details layout. These are six constraint
 * barriers, a guideline, a Group, the included title bar, two images, a LinearLayout container,
 * one button, one plain View and twenty text views. An instance comes from inflate, which always
 * ends in bind, or from bind on an existing tree. bind looks the views up by id in a fixed order,
 * stops at the first one it cannot find and throws with that id's name. A returned binding
 * therefore has every field non-null, and the fields, being final, never change afterwards.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * barrier1 to barrier6 are filled by argument position from bind, and the ids behind them are
   * not numbered like the fields; see the lookups in bind for which id feeds which field.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final Barrier barrier6;

  /**
   * Found through R.id.btn_ok, not an id matching the field name.
   */
  @NonNull
  public final Button btnBackToHome;

  @NonNull
  public final Guideline guidelineVertical;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, and that
   * reference list lives in the layout XML, not in this class.
   */
  @NonNull
  public final Group gInstant;

  /**
   * Binding of the included title bar layout, created in bind from the view with id title_bar.
   */
  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ImageView ivOrderState;

  /**
   * Found through R.id.iv_picture.
   */
  @NonNull
  public final ImageView ivOrderStateBig;

  /**
   * Found through R.id.operate_container; it is the only LinearLayout field besides rootView.
   */
  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeTitle;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final TextView tvStopTimeTitle;

  @NonNull
  public final TextView tvNeedTime;

  @NonNull
  public final TextView tvNeedTimeTitle;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceTitle;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Found through R.id.tv_first. Likewise tvOrderState comes from R.id.tvxxxtesttxt2 and tvOrderNo
   * from R.id.tv_commodity_name, so searching the layout for the field names will not find these
   * views.
   */
  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderStateTitle;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTimeTitle;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderNoTitle;

  @NonNull
  public final TextView tvOrderNoCopy;

  @NonNull
  public final TextView tvOrderTimeCopy;

  /**
   * Set from the constructor's last parameter v, which bind fills with the view found at
   * R.id.view_line; it is typed as a plain View, so no widget-specific calls are available on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores each argument as given, with no checks. bind passes the views positionally, so
   * reordering or inserting parameters here silently swaps fields unless the call in bind is
   * changed to match.
   */
  public ActivityOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull Barrier barrier4,
      @NonNull Barrier barrier5, @NonNull Barrier barrier6, @NonNull Button btnBackToHome,
      @NonNull Guideline guidelineVertical, @NonNull Group gInstant,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView ivOrderState,
      @NonNull ImageView ivOrderStateBig, @NonNull LinearLayout llInfo, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeTitle, @NonNull TextView tvStopTime,
      @NonNull TextView tvStopTimeTitle, @NonNull TextView tvNeedTime,
      @NonNull TextView tvNeedTimeTitle, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPriceTitle, @NonNull TextView tvInfoTitle, @NonNull TextView tvInfo,
      @NonNull TextView tvOrderState, @NonNull TextView tvOrderStateTitle,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderTimeTitle,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderNoTitle,
      @NonNull TextView tvOrderNoCopy, @NonNull TextView tvOrderTimeCopy, @NonNull View v) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.barrier6 = barrier6;
    this.btnBackToHome = btnBackToHome;
    this.guidelineVertical = guidelineVertical;
    this.gInstant = gInstant;
    this.titleBar = titleBar;
    this.ivOrderState = ivOrderState;
    this.ivOrderStateBig = ivOrderStateBig;
    this.llInfo = llInfo;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.tvStopTime = tvStopTime;
    this.tvStopTimeTitle = tvStopTimeTitle;
    this.tvNeedTime = tvNeedTime;
    this.tvNeedTimeTitle = tvNeedTimeTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvInfo = tvInfo;
    this.tvOrderState = tvOrderState;
    this.tvOrderStateTitle = tvOrderStateTitle;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTimeTitle = tvOrderTimeTitle;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoTitle = tvOrderNoTitle;
    this.tvOrderNoCopy = tvOrderNoCopy;
    this.tvOrderTimeCopy = tvOrderTimeCopy;
    this.viewLine = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params, since false is passed; attaching
    // happens through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each lookup first sets id. The first null result breaks out of this labeled block, skipping
    // the constructor call and leaving id on the id that failed.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier22;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier32;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      // From here the local names follow the ids (barrier5, barrier7, barrier8), but the
      // constructor receives them as its barrier4, barrier5 and barrier6 arguments.
      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.barrier7;
      Barrier barrier7 = ViewBindings.findChildViewById(rootView, id);
      if (barrier7 == null) {
        break missingId;
      }

      id = R.id.barrier8;
      Barrier barrier8 = ViewBindings.findChildViewById(rootView, id);
      if (barrier8 == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToHome == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.g_instant;
      Group gInstant = ViewBindings.findChildViewById(rootView, id);
      if (gInstant == null) {
        break missingId;
      }

      // The included title bar is checked for null first, so ItemTitleBarNormalBinding.bind is
      // only ever handed a found view.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.iv_order_state;
      ImageView ivOrderState = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderState == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivOrderStateBig = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStateBig == null) {
        break missingId;
      }

      id = R.id.operate_container;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_title;
      TextView tvStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.tv_stop_time_title;
      TextView tvStopTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_need_time;
      TextView tvNeedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedTime == null) {
        break missingId;
      }

      id = R.id.tv_need_time_title;
      TextView tvNeedTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_title;
      TextView tvTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvxxxtesttxt2;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_order_state_title;
      TextView tvOrderStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_time_title;
      TextView tvOrderTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_commodity_name;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_no_title;
      TextView tvOrderNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_no_copy;
      TextView tvOrderNoCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoCopy == null) {
        break missingId;
      }

      id = R.id.tv_order_time_copy;
      TextView tvOrderTimeCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTimeCopy == null) {
        break missingId;
      }

      // This is the last of the lookups; reaching the return below means every required id was
      // found in this tree.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and the cast requires the
      // layout's root to be a LinearLayout or a ClassCastException is thrown.
      return new ActivityOrderDetailsBinding((LinearLayout) rootView, barrier1, barrier2, barrier3,
          barrier5, barrier7, barrier8, btnBackToHome, guidelineVertical, gInstant,
          binding_titleBar, ivOrderState, ivOrderStateBig, llInfo, tvAddress, tvAddressTitle,
          tvStartTime, tvStartTimeTitle, tvStopTime, tvStopTimeTitle, tvNeedTime, tvNeedTimeTitle,
          tvTotalPrice, tvTotalPriceTitle, tvInfoTitle, tvInfo, tvOrderState, tvOrderStateTitle,
          tvOrderTime, tvOrderTimeTitle, tvOrderNo, tvOrderNoTitle, tvOrderNoCopy, tvOrderTimeCopy,
          viewLine);
    }
    // id still holds the id whose search returned null, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads give either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
