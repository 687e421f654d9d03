/*
 * Binds item_activity_transfer_share_friends: a LinearLayout root with two ImageViews, a nested
 * LinearLayout and two TextViews. inflate inflates the layout and delegates to bind. bind resolves
 * the five children in order (img_back, image_view14, layout_name, bl2, text_view12) and stores
 * them in final fields. It either returns a full binding or throws a NullPointerException naming
 * the first missing ID.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemActivityTransferShareFriendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  public ItemActivityTransferShareFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageView1,
      @NonNull LinearLayout layoutName, @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.layoutName = layoutName;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityTransferShareFriendsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break reports the view that failed; for example, with
    // img_back and image_view14 found but layout_name absent, id is R.id.layout_name and the
    // message names it.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.img_back);
      if (imageView != null) {
        id = R.id.image_view14;
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.image_view14);
        if (imageView1 != null) {
          id = R.id.layout_name;
          LinearLayout layoutName = ViewBindings.findChildViewById(rootView, R.id.layout_name);
          if (layoutName != null) {
            id = R.id.bl2;
            // textView is filled from R.id.bl2, so the field name and the layout ID differ; a
            // change to bl2 in the layout affects this field.
            TextView textView = ViewBindings.findChildViewById(rootView, R.id.bl2);
            if (textView != null) {
              id = R.id.text_view12;
              TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.text_view12);
              if (textView1 != null) {
                // Reached only when all five lookups return non-null; the root is cast to
                // LinearLayout unchecked, so another root type throws ClassCastException.
                return new ItemActivityTransferShareFriendsBinding((LinearLayout) rootView, imageView,
                    imageView1, layoutName, textView, textView1);
              }
            }
          }
        }
      }
      break missingId;
    }
    // The numeric ID is turned into its resource name for the message, and only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemActivityTransferShareFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and bound; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_transfer_share_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
