/*
 * Keeps final references to every view of the layout it inflates, so callers reach them without
 * repeated lookups. A caller gets an instance from inflate, which builds the view tree and passes
 * its root to bind, or calls bind directly on a tree that already exists. bind looks up each
 * required child by id in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names it. Only when every lookup succeeds does it call the constructor, so a
 * returned instance never holds a null view.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;

/**
 * Several fields share a type (three CardViews, two ImageViews, eight TextViews), so each one is
 * told apart only by the id bind used to find it.
 */
public final class ActivityModeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final CardView cardThird;

  @NonNull
  public final CustomSwitchView switchView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textThird;

  /**
   * Holds a nested binding instead of a plain view, built from the title_bar view, so the title
   * bar's own children are reached through this object.
   */
  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Parameters come in bind's lookup order, not field order, and runs of the same type sit side by
   * side, so swapping two TextView arguments still compiles but wires the wrong views.
   */
  public ActivityModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout topLayout,
      @NonNull CardView cardFirst, @NonNull CardView cardSecond,
      @NonNull CustomSwitchView switchView, @NonNull CardView cardThird,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull SeekBar seekBar, @NonNull TextView textEighth,
      @NonNull TextView textFifth, @NonNull TextView textFirst, @NonNull TextView textFourth,
      @NonNull TextView textSecond, @NonNull TextView textSeventh, @NonNull TextView textSixth,
      @NonNull TextView textThird) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.switchView = switchView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.textEighth = textEighth;
    this.textFifth = textFifth;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSecond = textSecond;
    this.textSeventh = textSeventh;
    this.textSixth = textSixth;
    this.textThird = textThird;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent,
    // not the inflated root that bind needs; the parent is still passed so the root's layout
    // params are built for it.
    View root = inflater.inflate(R.layout.activity_mode_setting, parent, false);
    // The tree is added to the parent by hand instead, so when attachToParent is true the parent
    // must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Can throw if the layout lacks any required id, so an inflate call fails the same way a
    // direct bind would.
    return bind(root);
  }

  @NonNull
  public static ActivityModeSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Any break jumps past the return to the throw below, so the exception code is reached only on
    // a failed lookup.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.card_first;
      CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.card_second;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.switchView;
      CustomSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.card_third;
      CardView cardThird = ViewBindings.findChildViewById(rootView, id);
      if (cardThird == null) {
        break missingId;
      }

      View titleBar;
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the title bar and can throw for a child
      // missing there, after the title bar itself was found.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_eighth;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_seventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // Reached only after all twenty lookups passed, so every constructor argument is non-null.
      return new ActivityModeSettingBinding((LinearLayout) rootView, bottomLayout, topLayout,
          cardFirst, cardSecond, switchView, cardThird, binding_titleBar, imageFirst, imageSecond,
          layoutFirst, layoutSecond, seekBar, textEighth, textFifth, textFirst, textFourth,
          textSecond, textSeventh, textSixth, textThird);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, even if later ones would also be absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
