/*
 * Binds the time zone settings screen: a LinearLayout root with the included title bar, a content
 * container, a time zone row with its label, and a CustomSwitchView. Both inflate overloads
 * inflate R.layout.activity_timezone_setting and pass the result to bind. bind checks five ids in
 * field order and either constructs the binding or throws naming the first absent id. Some field
 * names differ from their ids, so lookups must be matched by id, not by field name.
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
import com.renvovio.wxdoorbell.widget.CustomSwitchView;

public final class ActivityTimezoneSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Created by ItemTitleBarNormalBinding.bind from the view with id inc_title.
   */
  @NonNull
  public final ItemTitleBarNormalBinding incTitle;

  /**
   * Filled from the view with id ll_timezone_content; the field name does not follow that id.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTimezone;

  /**
   * The view under switch_dst must be a CustomSwitchView or subclass, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CustomSwitchView switchDst;

  @NonNull
  public final TextView tvTimezone;

  public ActivityTimezoneSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding incTitle,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTimezone,
      @NonNull CustomSwitchView switchDst, @NonNull TextView tvTimezone) {
    this.rootView = rootView;
    this.incTitle = incTitle;
    this.llContent = llContent;
    this.llTimezone = llTimezone;
    this.switchDst = switchDst;
    this.tvTimezone = tvTimezone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimezoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimezoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the returned view for the LinearLayout cast in bind;
    // attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_timezone_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimezoneSettingBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the first absent view. With
    // inc_title found but ll_timezone_content absent, the error names ll_timezone_content and the
    // rest are skipped.
    missingId: {
      id = R.id.inc_title;
      View incTitle = ViewBindings.findChildViewById(rootView, id);
      if (incTitle == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_incTitle = ItemTitleBarNormalBinding.bind(incTitle);

      id = R.id.ll_timezone_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_timezone;
      LinearLayout llTimezone = ViewBindings.findChildViewById(rootView, id);
      if (llTimezone == null) {
        break missingId;
      }

      id = R.id.switch_dst;
      CustomSwitchView switchDst = ViewBindings.findChildViewById(rootView, id);
      if (switchDst == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      // Arguments go in constructor order; the root cast throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ActivityTimezoneSettingBinding((LinearLayout) rootView, binding_incTitle,
          llContent, llTimezone, switchDst, tvTimezone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
