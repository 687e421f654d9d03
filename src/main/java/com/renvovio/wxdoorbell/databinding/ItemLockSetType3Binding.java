/*
 * Binds the item_lock_set_type_3 layout, a row with a section container, a bubble seek bar, a
 * switch and three text views. inflate creates and optionally attaches the root, then delegates to
 * bind. bind resolves six children in a fixed order and builds the binding only when all of them
 * exist. Otherwise it throws an exception naming the first absent id.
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
import com.renvovio.wxdoorbell.widget.seekbar.BubbleSeekBar;

/**
 * Every field is final and set once by the constructor, so a binding always points at the views of
 * the tree it was built from.
 */
public final class ItemLockSetType3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final BubbleSeekBar seekBar;

  @NonNull
  public final CustomSwitchView switchView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  public ItemLockSetType3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout sectionLayout, @NonNull BubbleSeekBar seekBar,
      @NonNull CustomSwitchView switchView, @NonNull TextView labelView,
      @NonNull TextView subtitleView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.container = container;
    this.sectionLayout = sectionLayout;
    this.seekBar = seekBar;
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
  public static ItemLockSetType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added with addView only when asked, so bind always sees
    // the complete tree either way.
    View root = inflater.inflate(R.layout.item_lock_set_type_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockSetType3Binding bind(@NonNull View rootView) {
    // container aliases the root cast to LinearLayout; it is not looked up as a separate child.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // The lookups run in this order: section_layout, seek_bar, switch_view2, label_view,
    // subtitle_view, value_view. If both seek_bar and value_view are absent, only seek_bar is
    // reported, because the break ends the search at the first failure.
    missingId: {
      id = R.id.section_layout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      BubbleSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      // This point is reached only after all six lookups return non-null, which keeps the @NonNull
      // field contract.
      return new ItemLockSetType3Binding((LinearLayout) rootView, container, sectionLayout, seekBar,
          switchView, labelView, subtitleView, valueView);
    }
    // id still holds the value set just before the failed lookup. That is the id the message turns
    // into a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
