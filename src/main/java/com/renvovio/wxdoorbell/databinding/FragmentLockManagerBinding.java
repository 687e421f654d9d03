/*
 * Turns the fragment_lock_manager layout into typed references to six LinearLayouts under a
 * LinearLayout root. inflate builds the tree unattached, adds it to the parent only when
 * attachToParent is true, and then calls bind. bind finds each child by id and builds the binding
 * only when all six exist. The first missing id is reported in a NullPointerException.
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

public final class FragmentLockManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id layout_first2.
   */
  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutFive;

  /**
   * Filled from the view with id fourth_item.
   */
  @NonNull
  public final LinearLayout layoutFour;

  /**
   * Filled from the view with id layout_second4.
   */
  @NonNull
  public final LinearLayout layoutSecond;

  /**
   * Filled from the view with id sixth_item.
   */
  @NonNull
  public final LinearLayout layoutSix;

  /**
   * Filled from the view with id layout_third3.
   */
  @NonNull
  public final LinearLayout layoutThird;

  public FragmentLockManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutFive,
      @NonNull LinearLayout layoutFour, @NonNull LinearLayout layoutSecond,
      @NonNull LinearLayout layoutSix, @NonNull LinearLayout layoutThird) {
    this.rootView = rootView;
    this.layoutFirst = layoutFirst;
    this.layoutFive = layoutFive;
    this.layoutFour = layoutFour;
    this.layoutSecond = layoutSecond;
    this.layoutSix = layoutSix;
    this.layoutThird = layoutThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters here; addView attaches the view, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lock_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the constructor's parameter order (first, five, four, second, six, third),
    // not numeric order, so when several ids are missing the one reported is the earliest in this
    // sequence. Example: if both fourth_item and layout_third3 are absent, fourth_item is named.
    missingId: {
      id = R.id.layout_first2;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_five;
      LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.fourth_item;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.layout_second4;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.sixth_item;
      LinearLayout layoutSix = ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = R.id.layout_third3;
      LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      // Reached only when all six layouts were found; the cast requires the root to be a
      // LinearLayout.
      return new FragmentLockManagerBinding((LinearLayout) rootView, layoutFirst, layoutFive,
          layoutFour, layoutSecond, layoutSix, layoutThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
