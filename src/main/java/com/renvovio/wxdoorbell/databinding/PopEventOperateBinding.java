/*
 * Binds a LinearLayout root holding a BubbleLayout and two LinearLayouts. inflate builds the view
 * from the pop_event_operate layout and calls bind. bind checks the bubble and both layouts in
 * turn and either throws with the first absent id's resource name or returns a binding over all
 * three.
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
import com.renvovio.wxdoorbell.widget.BubbleLayout;

public final class PopEventOperateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  /**
   * Stores the root and the three children as passed; use bind to get the lookups and the
   * missing-view error.
   */
  public PopEventOperateBinding(@NonNull LinearLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEventOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the inflated root, not the parent, reaches bind; a
    // caller asking to attach must supply a parent for addView.
    View root = inflater.inflate(R.layout.pop_event_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEventOperateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.bubble;
      BubbleLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // layoutFirst is bound from container3 and layoutSecond below from layout_second3, so the
      // field names and id names differ.
      id = R.id.container3;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second3;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      return new PopEventOperateBinding((LinearLayout) rootView, bubble, layoutFirst, layoutSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
