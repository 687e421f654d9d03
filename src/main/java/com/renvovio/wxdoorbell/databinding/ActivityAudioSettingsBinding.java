/*
 * Binds the activity_audio_settings layout. inflate builds the tree and calls bind, which requires
 * the title bar and two CustomSwitchView children, chime and ring, before constructing the
 * binding. If any of them is missing, bind throws with that view's resource name. The title bar is
 * wrapped in its own nested binding.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;

public final class ActivityAudioSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final CustomSwitchView button_switch_chime;

  @NonNull
  public final CustomSwitchView button_switch_ring;

  /**
   * Both switch parameters have the same type, so swapping chime and ring still compiles; bind
   * passes them in this order.
   */
  public ActivityAudioSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull CustomSwitchView button_switch_chime,
      @NonNull CustomSwitchView button_switch_ring) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.button_switch_chime = button_switch_chime;
    this.button_switch_ring = button_switch_ring;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. Attaching is done by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup and before the switches are checked, so anything
      // thrown inside ItemTitleBarNormalBinding.bind comes first.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.button_switch_chime;
      CustomSwitchView button_switch_chime = ViewBindings.findChildViewById(rootView, id);
      if (button_switch_chime == null) {
        break missingId;
      }

      id = R.id.button_switch_ring;
      CustomSwitchView button_switch_ring = ViewBindings.findChildViewById(rootView, id);
      if (button_switch_ring == null) {
        break missingId;
      }

      return new ActivityAudioSettingsBinding((LinearLayout) rootView, binding_titleBar,
          button_switch_chime, button_switch_ring);
    }
    // Reached only via break. id still holds the id of the failing lookup, turned into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
