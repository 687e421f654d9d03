/*
 * Binds item_activity_share_to_friend_setting_friends: a LinearLayout root with a CheckBox, an
 * ImageView and two TextViews. inflate inflates the layout and calls bind. bind resolves the four
 * children in a fixed order (check_box3, img_back, first_text_view, bl2) and stores them in final
 * fields. It returns only a complete binding; otherwise it throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemActivityShareToFriendSettingFriendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView bl1;

  @NonNull
  public final TextView bl2;

  public ItemActivityShareToFriendSettingFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView imageView, @NonNull TextView bl1,
      @NonNull TextView bl2) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.bl1 = bl1;
    this.bl2 = bl2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityShareToFriendSettingFriendsBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the exception names the failing view;
    // for example, if check_box3 and img_back are found but first_text_view is not, id is
    // R.id.first_text_view at the break.
    int id;
    missingId: {
      id = R.id.check_box3;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box3);
      if (checkBox != null) {
        id = R.id.img_back;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.img_back);
        if (imageView != null) {
          id = R.id.first_text_view;
          // bl1 is filled from R.id.first_text_view, not from an ID named bl1, so a layout change
          // to first_text_view affects this field.
          TextView bl1 = ViewBindings.findChildViewById(rootView, R.id.first_text_view);
          if (bl1 != null) {
            id = R.id.bl2;
            TextView bl2 = ViewBindings.findChildViewById(rootView, R.id.bl2);
            if (bl2 != null) {
              // Reached only after all four lookups succeed; the unchecked cast means a root that
              // is not a LinearLayout throws ClassCastException.
              return new ItemActivityShareToFriendSettingFriendsBinding((LinearLayout) rootView,
                  checkBox, imageView, bl1, bl2);
            }
          }
        }
      }
      break missingId;
    }
    // The numeric ID is resolved to its resource name only on this failure path, to make the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemActivityShareToFriendSettingFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned and bound; parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_activity_share_to_friend_setting_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
