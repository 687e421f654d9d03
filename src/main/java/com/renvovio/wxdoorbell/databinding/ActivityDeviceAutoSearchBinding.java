/*
 * Binds the activity_device_auto_search layout, under a RelativeLayout root, to eleven typed
 * fields plus that root. The children are a loading animation, a list and its frame, a cancel
 * image, two layouts, four text views and a nested title-bar binding. inflate builds the tree and
 * passes the root to bind. bind looks up ten child IDs in a fixed order and either builds a
 * binding with every field set or throws a NullPointerException that names the first missing ID.
 * getRoot returns the RelativeLayout.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renvovio.wxdoorbell.R;

public final class ActivityDeviceAutoSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView avLoadding;

  @NonNull
  public final FrameLayout flRecyclerViewParent;

  @NonNull
  public final ImageView ivWariningDialogCancel;

  @NonNull
  public final LinearLayout llBackLayout;

  @NonNull
  public final LinearLayout llForgetBattery;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tt;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final TextView tvAutoConnect;

  @NonNull
  public final TextView tvSearchingDesc1;

  @NonNull
  public final TextView tvSearchingDesc2;

  /**
   * Parameter order differs from field order, and four TextView parameters sit side by side. The
   * call at the end of bind must keep exactly this order, or texts are bound to the wrong fields
   * with no compile error.
   */
  public ActivityDeviceAutoSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRecyclerViewParent, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull ImageView ivWariningDialogCancel, @NonNull LottieAnimationView avLoadding,
      @NonNull LinearLayout llBackLayout, @NonNull LinearLayout llForgetBattery,
      @NonNull RecyclerView recyclerView, @NonNull TextView tt,
      @NonNull TextView tvAutoConnect, @NonNull TextView tvSearchingDesc1,
      @NonNull TextView tvSearchingDesc2) {
    this.rootView = rootView;
    this.avLoadding = avLoadding;
    this.flRecyclerViewParent = flRecyclerViewParent;
    this.ivWariningDialogCancel = ivWariningDialogCancel;
    this.llBackLayout = llBackLayout;
    this.llForgetBattery = llForgetBattery;
    this.recyclerView = recyclerView;
    this.tt = tt;
    this.titleBar = titleBar;
    this.tvAutoConnect = tvAutoConnect;
    this.tvSearchingDesc1 = tvSearchingDesc1;
    this.tvSearchingDesc2 = tvSearchingDesc2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAutoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAutoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it gets parent's layout params. If attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_device_auto_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAutoSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the first missing child. With
    // fl_recycler_view_parent and title_bar present but iv_warining_dialog_cancel absent, the
    // exception names iv_warining_dialog_cancel, and later IDs go unchecked.
    missingId: {
      id = R.id.fl_recycler_view_parent;
      FrameLayout flRecyclerViewParent = ViewBindings.findChildViewById(rootView, id);
      if (flRecyclerViewParent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.iv_warining_dialog_cancel;
      ImageView ivWariningDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivWariningDialogCancel == null) {
        break missingId;
      }

      // findChildViewById's result type follows the variable, so a view of another class under
      // av_loadding fails with ClassCastException at this assignment rather than returning null.
      id = R.id.av_loadding;
      LottieAnimationView avLoadding = ViewBindings.findChildViewById(rootView, id);
      if (avLoadding == null) {
        break missingId;
      }

      id = R.id.ll_back_layout;
      LinearLayout llBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBackLayout == null) {
        break missingId;
      }

      id = R.id.ll_forget_battery;
      LinearLayout llForgetBattery = ViewBindings.findChildViewById(rootView, id);
      if (llForgetBattery == null) {
        break missingId;
      }

      // recyclerView is bound from ID rv_bl, and tvAutoConnect below from tv_count_down. The IDs
      // decide which view each field holds.
      id = R.id.rv_bl;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tt;
      TextView tt = ViewBindings.findChildViewById(rootView, id);
      if (tt == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoConnect == null) {
        break missingId;
      }

      id = R.id.tv_searching_desc1;
      TextView tvSearchingDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_searching_desc2;
      TextView tvSearchingDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingDesc2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after every child lookup succeeds, so a layout
      // with a different root type fails with ClassCastException.
      return new ActivityDeviceAutoSearchBinding((RelativeLayout) rootView, flRecyclerViewParent,
          binding_titleBar, ivWariningDialogCancel, avLoadding, llBackLayout, llForgetBattery,
          recyclerView, tt, tvAutoConnect, tvSearchingDesc1, tvSearchingDesc2);
    }
    // The int ID left in id is turned into its full resource name, for example one ending in
    // id/tv_searching_desc2, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
