/*
 * Binds the activity_usage_count layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up the switch, the text input, the title bar and the content
 * layout by id in a fixed order. It then either returns a binding holding all of them or throws,
 * naming the first id it did not find. Every field is final and set once by the constructor.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;

public final class ActivityUsageCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomSwitchView switchView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final LinearLayout contentLayout;

  public ActivityUsageCountBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSwitchView switchView, @NonNull EditText inputText,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.inputText = inputText;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsageCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, and
    // that root is what bind needs; parent is still passed so the root gets layout params from it.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_usage_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageCountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each step sets id before searching, so on a break id names the view just missed; if several
    // are absent, the earliest in this order wins, e.g. with switchView and contentLayout both
    // absent the message names switchView only.
    missingId: {
      id = R.id.switchView;
      CustomSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityUsageCountBinding((LinearLayout) rootView, switchView, inputText,
          binding_titleBar, contentLayout);
    }
    // getResourceName turns the int id into its full package:id/name string, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
