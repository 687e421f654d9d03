/*
 * Binds the activity_ble_config_first layout. bind requires a SingleLineButton, the title bar and
 * a TextView, wraps the title bar in its own binding, and only then builds the object. inflate
 * creates the tree and calls bind. A missing view throws with its resource name.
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
import com.renvovio.wxdoorbell.widget.SingleLineButton;

public final class ActivityBleConfigFirstBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SingleLineButton btnNext;

  @NonNull
  public final TextView text1;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * titleBar comes before text1 here, unlike the field order, and bind passes the arguments in
   * this constructor order.
   */
  public ActivityBleConfigFirstBinding(@NonNull LinearLayout rootView,
      @NonNull SingleLineButton btnNext, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.text1 = text1;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleConfigFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleConfigFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root for bind. Using attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_ble_config_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleConfigFirstBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // btnNext is read from the id button2, so searching the layout for btnNext will not find it.
      id = R.id.button2;
      SingleLineButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBleConfigFirstBinding((LinearLayout) rootView, btnNext, binding_titleBar,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
