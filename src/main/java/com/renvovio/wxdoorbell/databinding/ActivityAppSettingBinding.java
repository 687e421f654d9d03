/*
 * Binds the activity_app_setting layout to typed fields. inflate creates the view tree and ends in
 * bind, which finds each required child by id and hands all of them to the constructor. getRoot
 * then returns the root. A binding is built only when every listed child exists and the root is a
 * LinearLayout; otherwise bind throws before any object is made. The title bar child is wrapped in
 * its own ItemTitleBarNormalBinding, so callers reach its contents through titleBar.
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
import com.renvovio.wxdoorbell.widget.LoadingView;

public final class ActivityAppSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row10;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final LinearLayout row8;

  @NonNull
  public final LinearLayout row9;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final CustomSwitchView switchView;

  /**
   * Parameters run in a different order from the fields: loading and switchView come before label1
   * and label2. Many parameters share the LinearLayout type, so a swapped argument still compiles,
   * and bind's call must follow this exact order.
   */
  public ActivityAppSettingBinding(@NonNull LinearLayout rootView, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull LinearLayout row1, @NonNull LinearLayout row10, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull LinearLayout row5,
      @NonNull LinearLayout row6, @NonNull LinearLayout row7, @NonNull LinearLayout row8,
      @NonNull LinearLayout row9, @NonNull LoadingView loading, @NonNull CustomSwitchView switchView,
      @NonNull TextView label1, @NonNull TextView label2) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.row1 = row1;
    this.row10 = row10;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.label1 = label1;
    this.label2 = label2;
    this.loading = loading;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is left detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new layout root rather than parent, and bind
    // needs that root. Attaching is done by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each step sets id before the lookup, so when a check breaks out of this block, id still
    // names the view that was not found.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row10;
      LinearLayout row10 = ViewBindings.findChildViewById(rootView, id);
      if (row10 == null) {
        break missingId;
      }

      // The field row2 is filled from the view whose id is row23. row3, row4 and row5 follow the
      // same pattern with row32, row42 and row52, so searching the layout by field name will not
      // find them.
      id = R.id.row23;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row32;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row42;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row52;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row6;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row7;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.row8;
      LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.row9;
      LinearLayout row9 = ViewBindings.findChildViewById(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      // loading comes from loading_view3, and label1 and label2 below come from label12 and
      // label22.
      id = R.id.loading_view3;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.switch_view;
      CustomSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.label12;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label22;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityAppSettingBinding((LinearLayout) rootView, binding_titleBar, row1, row10,
          row2, row3, row4, row5, row6, row7, row8, row9, loading, switchView, label1, label2);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full package:id/name
    // form for the message, for example a name ending in id/row6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
