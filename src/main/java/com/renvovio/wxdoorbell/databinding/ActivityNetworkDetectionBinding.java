/*
 * Binds the activity_network_detection layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id in a fixed order and hands
 * them all to the constructor. The root must be a LinearLayout, and it is stored both as rootView
 * and as llayoutInternalService. The included title bar is wrapped in its own
 * ItemTitleBarNormalBinding instead of being kept as a plain View. The first child that cannot be
 * found stops binding with a NullPointerException that names its id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityNetworkDetectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button btnTestNxb;

  @NonNull
  public final ItemTitleBarNormalBinding includedTitleBar;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final LinearLayout llayoutDetectContainer;

  @NonNull
  public final LinearLayout llayoutInternalService;

  @NonNull
  public final ProgressBar pbDetecting;

  @NonNull
  public final TextView tvDetectResult;

  public ActivityNetworkDetectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnTest,
      @NonNull Button btnTestNxb, @NonNull ItemTitleBarNormalBinding includedTitleBar,
      @NonNull LinearLayout llOne, @NonNull LinearLayout llTwo,
      @NonNull LinearLayout llayoutDetectContainer, @NonNull LinearLayout llayoutInternalService,
      @NonNull ProgressBar pbDetecting, @NonNull TextView tvDetectResult) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.btnTestNxb = btnTestNxb;
    this.includedTitleBar = includedTitleBar;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.llayoutDetectContainer = llayoutDetectContainer;
    this.llayoutInternalService = llayoutInternalService;
    this.pbDetecting = pbDetecting;
    this.tvDetectResult = tvDetectResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and parent only supplies layout params. The root is added by hand afterwards so bind
    // still receives the layout root. When attachToParent is true, parent must not be null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_network_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkDetectionBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break out of the block leaves it holding the id that was
    // not found. For example, if btn_test is present but btn_test_nxb is not, id ends as
    // R.id.btn_test_nxb and the exception names that resource.
    int id;
    missingId: {
      id = R.id.btn_test;
      // findChildViewById searches only below rootView. Its result is cast to the declared type,
      // so a view with the right id but a different class throws ClassCastException before the
      // null check runs.
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btn_test_nxb;
      Button btnTestNxb = ViewBindings.findChildViewById(rootView, id);
      if (btnTestNxb == null) {
        break missingId;
      }

      id = R.id.included_title_bar;
      View includedTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includedTitleBar == null) {
        break missingId;
      }
      // The found view is passed to ItemTitleBarNormalBinding.bind, which gives typed access to
      // the title bar's own children through includedTitleBar.
      ItemTitleBarNormalBinding binding_includedTitleBar = ItemTitleBarNormalBinding.bind(includedTitleBar);

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.llayout_detect_container;
      LinearLayout llayoutDetectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llayoutDetectContainer == null) {
        break missingId;
      }

      // The root view itself serves as this container.
      LinearLayout llayoutInternalService = (LinearLayout) rootView;

      id = R.id.pb_detecting;
      ProgressBar pbDetecting = ViewBindings.findChildViewById(rootView, id);
      if (pbDetecting == null) {
        break missingId;
      }

      id = R.id.tv_detect_result;
      TextView tvDetectResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectResult == null) {
        break missingId;
      }

      // rootView and llayoutInternalService receive the same object, so both fields refer to one
      // LinearLayout.
      return new ActivityNetworkDetectionBinding(llayoutInternalService, btnTest, btnTestNxb,
          binding_includedTitleBar, llOne, llTwo, llayoutDetectContainer, llayoutInternalService,
          pbDetecting, tvDetectResult);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
