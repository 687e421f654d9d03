/*
 * Binds the activity_customer_service layout: a nested title-bar binding plus two LinearLayout
 * sections, found by ID under the LinearLayout root. inflate builds the tree and delegates to
 * bind. bind resolves the title bar first, wraps it in its own binding, then finds the two
 * sections. The first missing ID ends binding with a NullPointerException naming it.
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

public final class ActivityCustomerServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutFeedback;

  @NonNull
  public final LinearLayout linearLayoutFrequentlyAskedQuestions;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * The title bar comes before the two layouts here, unlike the field order. bind must pass its
   * arguments in this order, and the two LinearLayout parameters can be swapped without any
   * compile error.
   */
  public ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull LinearLayout linearLayoutFeedback,
      @NonNull LinearLayout linearLayoutFrequentlyAskedQuestions) {
    this.rootView = rootView;
    this.linearLayoutFeedback = linearLayoutFeedback;
    this.linearLayoutFrequentlyAskedQuestions = linearLayoutFrequentlyAskedQuestions;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it by hand after
    // inflation.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is checked first. If it and both section layouts are all missing, the error
      // names only title_bar, because bind reports just the first miss.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.linear_layout_feedback;
      LinearLayout linearLayoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFeedback == null) {
        break missingId;
      }

      id = R.id.linear_layout_frequently_asked_questions;
      LinearLayout linearLayoutFrequentlyAskedQuestions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFrequentlyAskedQuestions == null) {
        break missingId;
      }

      return new ActivityCustomerServiceBinding((LinearLayout) rootView, binding_titleBar,
          linearLayoutFeedback, linearLayoutFrequentlyAskedQuestions);
    }
    // getResourceName expands the stored int into its full resource name, for example one ending
    // in id/linear_layout_feedback, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
