/*
 * Binds the activity_local_preview layout, using IDs from the libpush resource class, to typed
 * references under a ConstraintLayout root. These are seven image buttons, two containers, a
 * loading view, a title bar RelativeLayout, two single-line text views and a HackyViewPager.
 * inflate creates the tree and passes it to bind. bind searches each ID in a fixed order and
 * either returns the populated binding or throws, naming the first ID not found. The root is
 * exposed twice, as rootView and as contentLayout.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.HackyViewPager;
import com.renvovio.wxdoorbell.widget.LoadingView;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

public final class ActivityLocalPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * button2 through button5 come from the button22, button32, button42 and button52 IDs, not from
   * IDs matching the field names.
   */
  @NonNull
  public final ImageButton button2;

  @NonNull
  public final ImageButton button3;

  @NonNull
  public final ImageButton button4;

  @NonNull
  public final ImageButton button5;

  /**
   * Found under the third_button ID.
   */
  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final ImageButton button7;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  /**
   * Found under the loading_view3 ID.
   */
  @NonNull
  public final LoadingView loading;

  /**
   * Found under the rl_title ID, which the lock-set binding also uses for its title bar layout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Same object as rootView. bind takes it from the cast root rather than from an ID lookup, so it
   * can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SingleLineTextView titleText;

  @NonNull
  public final SingleLineTextView infoText;

  @NonNull
  public final HackyViewPager viewPager;

  public ActivityLocalPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton button2, @NonNull ImageButton button3,
      @NonNull ImageButton button4, @NonNull ImageButton button5,
      @NonNull ImageButton downloadButton, @NonNull ImageButton button7,
      @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull LoadingView loading,
      @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull SingleLineTextView titleText, @NonNull SingleLineTextView infoText,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.downloadButton = downloadButton;
    this.button7 = button7;
    this.container1 = container1;
    this.container2 = container2;
    this.loading = loading;
    this.relativeLayout = relativeLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.infoText = infoText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and only added to parent when attachToParent is true; that
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_local_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so the name in the exception is the first absent view in this
    // order. For example, if everything up to container2 is found but loading_view3 is not, the
    // message names loading_view3 and the later views are never searched.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button22;
      ImageButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button32;
      ImageButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button42;
      ImageButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button52;
      ImageButton button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.third_button;
      ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.button7;
      ImageButton button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.loading_view3;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot break out of the block; id still holds
      // rl_title at this point.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // titleText comes from tv_title and infoText from info_text, and both must be
      // SingleLineTextView instances for the assignment to succeed.
      id = R.id.tv_title;
      SingleLineTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      SingleLineTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All sixteen arguments are passed in declaration order, and the root is cast twice: once
      // for rootView and once, earlier, for contentLayout.
      return new ActivityLocalPreviewBinding((ConstraintLayout) rootView, backButton, button2,
          button3, button4, button5, downloadButton, button7, container1, container2, loading,
          relativeLayout, contentLayout, titleText, infoText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
