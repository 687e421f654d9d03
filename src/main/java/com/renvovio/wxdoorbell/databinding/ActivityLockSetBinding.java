/*
 * Binds the activity_lock_set layout, using IDs from the libpush resource class, to typed
 * references under a RelativeLayout root. These are two image buttons, a FragmentContainerView,
 * two image views, a container, a title RelativeLayout and two text views. inflate creates the
 * tree and hands it to bind. bind searches the nine IDs in a fixed order and either returns the
 * binding or throws a NullPointerException naming the first ID it could not find. The binding only
 * stores references and holds no other state.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

public final class ActivityLockSetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Found under the button4 ID.
   */
  @NonNull
  public final ImageButton button;

  /**
   * Found under the fragment_container2 ID.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageView1;

  /**
   * Found under the image_view23 ID, while imageView1 comes from image_view1.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * Found under the container3 ID.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Found under the rl_title ID.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final SingleLineTextView titleText;

  @NonNull
  public final TextView titleView;

  public ActivityLockSetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton button,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull LinearLayout container,
      @NonNull RelativeLayout layout, @NonNull SingleLineTextView titleText,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.fragmentContainer = fragmentContainer;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.container = container;
    this.layout = layout;
    this.titleText = titleText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; with attachToParent set to true the root is added to
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_lock_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockSetBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the first missing view in this
    // order. For example, if image_view1 is found but image_view23 is not, the exception names
    // image_view23, and container3 and the later IDs are not checked.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button4;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.fragment_container2;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view23;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.container3;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // titleText uses the tv_delete2 ID while titleView uses the libpush tv_title ID. Swapping their
      // views in the layout fails the bind or the casts.
      id = R.id.tv_delete2;
      SingleLineTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one; otherwise
      // this throws a ClassCastException instead of the missing-ID exception.
      return new ActivityLockSetBinding((RelativeLayout) rootView, backButton, button,
          fragmentContainer, imageView1, imageView2, container, layout, titleText, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
