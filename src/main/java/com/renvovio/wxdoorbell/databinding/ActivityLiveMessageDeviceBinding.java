/*
 * Binds the activity_live_message_device layout to typed references: a CountdownView, a title bar
 * sub-binding, three ImageFilterViews and a TextView under a ConstraintLayout root. inflate builds
 * the view tree and hands it to bind. bind searches the IDs in a fixed order and turns the title
 * bar view into its own nested binding. It then either returns the populated binding or throws,
 * naming the first ID it could not find. The binding only keeps references to views that belong to
 * the hierarchy.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CountdownView;

public final class ActivityLiveMessageDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CountdownView countdown;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ImageFilterView imageFilter1;

  @NonNull
  public final ImageFilterView imageFilter2;

  @NonNull
  public final ImageFilterView imageFilter3;

  /**
   * Found under the home_label ID.
   */
  @NonNull
  public final TextView text;

  public ActivityLiveMessageDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountdownView countdown, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull ImageFilterView imageFilter1, @NonNull ImageFilterView imageFilter2,
      @NonNull ImageFilterView imageFilter3, @NonNull TextView text) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.titleBar = titleBar;
    this.imageFilter1 = imageFilter1;
    this.imageFilter2 = imageFilter2;
    this.imageFilter3 = imageFilter3;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMessageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMessageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with the parent for layout params but not attached. With attachToParent
    // set to true it is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_live_message_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMessageDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-argument order, ending with home_label. id always holds the ID
    // currently being searched, so the exception after a break names exactly the missing view. For
    // example, if image_filter1 exists but image_filter2 does not, the message names image_filter2
    // and image_filter3 is never checked.
    missingId: {
      id = R.id.countdown;
      CountdownView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped by ItemTitleBarNormalBinding.bind before the remaining IDs
      // are checked, which gives access to the included bar's children through titleBar.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.image_filter1;
      ImageFilterView imageFilter1 = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter1 == null) {
        break missingId;
      }

      id = R.id.image_filter2;
      ImageFilterView imageFilter2 = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter2 == null) {
        break missingId;
      }

      id = R.id.image_filter3;
      ImageFilterView imageFilter3 = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter3 == null) {
        break missingId;
      }

      id = R.id.home_label;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top element to be one; any
      // other type fails with a ClassCastException.
      return new ActivityLiveMessageDeviceBinding((ConstraintLayout) rootView, countdown,
          binding_titleBar, imageFilter1, imageFilter2, imageFilter3, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
