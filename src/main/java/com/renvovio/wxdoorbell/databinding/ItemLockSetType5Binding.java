/*
 * Binds the item_lock_set_type_5 layout, which matches the type 3 row shape but uses a step seek
 * bar. inflate creates the tree, optionally adds it to the parent, and hands it to bind. bind
 * resolves six required children in sequence and either returns a binding that holds them all or
 * throws an exception naming the first missing id.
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

import com.renvovio.wxdoorbell.widget.CustomSwitchView;
import com.renvovio.wxdoorbell.widget.seekbar.StepSeekBar;
import com.meishu.sdk.R;

public final class ItemLockSetType5Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final StepSeekBar stepSeekBar;

  @NonNull
  public final CustomSwitchView switchView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  public ItemLockSetType5Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout sectionLayout, @NonNull StepSeekBar stepSeekBar,
      @NonNull CustomSwitchView switchView, @NonNull TextView labelView,
      @NonNull TextView subtitleView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.container = container;
    this.sectionLayout = sectionLayout;
    this.stepSeekBar = stepSeekBar;
    this.switchView = switchView;
    this.labelView = labelView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockSetType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the attach step separate from child
    // resolution, which always runs on the full tree.
    View root = inflater.inflate(R.layout.item_lock_set_type_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockSetType5Binding bind(@NonNull View rootView) {
    // container is the root view itself cast to LinearLayout, so container and rootView are one
    // object.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // The step seek bar is found through the seekbar id, while the other children use
    // section_layout, switch_view2, label_view, subtitle_view and value_view. The first null
    // result breaks out with id still set to that child's id.
    missingId: {
      id = R.id.section_layout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.seekbar;
      StepSeekBar stepSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (stepSeekBar == null) {
        break missingId;
      }

      id = R.id.switch_view2;
      CustomSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the new binding is null.
      return new ItemLockSetType5Binding((LinearLayout) rootView, container, sectionLayout,
          stepSeekBar, switchView, labelView, subtitleView, valueView);
    }
    // The exception text joins the fixed prefix with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
