/*
 * Binds the activity_live_message_device2 layout, using IDs from the libpush resource class, to
 * typed references for an image, a LinearLayout container and two text views under a
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind checks the four IDs in
 * order and either builds the binding or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;

public final class ActivityLiveMessageDevice2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Found under the logo_text_layout ID.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Found under the tv_count_down ID, while title comes from tv_title.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public ActivityLiveMessageDevice2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout container, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMessageDevice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMessageDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached. attachToParent set to true adds it to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_message_device2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMessageDevice2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that, after a break, it names the view that was not
    // found. For example, with image present but logo_text_layout absent, the exception reports
    // logo_text_layout.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo_text_layout;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityLiveMessageDevice2Binding((RelativeLayout) rootView, image, container,
          text, title);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows a readable
    // name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
