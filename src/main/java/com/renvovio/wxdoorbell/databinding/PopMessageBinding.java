/*
 * Binds a LinearLayout root holding a BubbleLayout and three LinearLayouts named for edit-list,
 * select-date and filter. inflate builds the view from the pop_message layout and hands it to
 * bind. bind resolves the four children in order and either throws with the resource name of the
 * first one absent or returns the binding.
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

public final class PopMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final LinearLayout layoutEditList;

  @NonNull
  public final LinearLayout layoutSelectDate;

  @NonNull
  public final LinearLayout layoutFilter;

  /**
   * Only assigns the fields; bind performs the lookups before calling this.
   */
  public PopMessageBinding(@NonNull LinearLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull LinearLayout layoutEditList, @NonNull LinearLayout layoutSelectDate,
      @NonNull LinearLayout layoutFilter) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.layoutEditList = layoutEditList;
    this.layoutSelectDate = layoutSelectDate;
    this.layoutFilter = layoutFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; when attachToParent is
    // true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.pop_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMessageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.bubble;
      BubbleLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // The three layouts come from footer_layout, layout_second2 and layout_third, not from ids
      // that match their field names; layout_third is a different id from the layout_third2 used
      // in LlConfigLoadingBinding.
      id = R.id.footer_layout;
      LinearLayout layoutEditList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditList == null) {
        break missingId;
      }

      id = R.id.layout_second2;
      LinearLayout layoutSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDate == null) {
        break missingId;
      }

      id = R.id.layout_third;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      // All four children were found; the root must be a LinearLayout for this cast.
      return new PopMessageBinding((LinearLayout) rootView, bubble, layoutEditList,
          layoutSelectDate, layoutFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
