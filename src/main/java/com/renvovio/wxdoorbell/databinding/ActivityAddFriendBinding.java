/*
 * Binds the add-friend layout's views into final fields so screen code can reach them directly.
 * inflate creates the view tree, and bind resolves fourteen required children by ID, stopping at
 * the first absent one and throwing with its resource name. The layout and IDs come from
 * com.renvovio.libpush.R. Several fields are filled from IDs whose names differ from the field
 * name, so bind, not the field name, shows which layout view each field holds.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;

public final class ActivityAddFriendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the ImageButton with ID back_button. The view with ID action_button goes to searchIcon
   * instead.
   */
  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ListView friendList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Filled from the action_button ID, and that view must be an ImageView.
   */
  @NonNull
  public final ImageView searchIcon;

  /**
   * Filled from the password_edit ID.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Filled from the local_alarm_theme_tv ID.
   */
  @NonNull
  public final TextView thirdLabel;

  /**
   * Typed as plain View, so bind accepts any view class at divider2.
   */
  @NonNull
  public final View divider;

  /**
   * Parameter order differs from the field order: searchIcon comes before actionButton, and
   * tvTitle and divider come last. Positional callers must follow this list.
   */
  public ActivityAddFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchIcon, @NonNull ImageButton actionButton,
      @NonNull EditText searchInput, @NonNull ImageView firstIcon, @NonNull ImageView emptyIcon,
      @NonNull ImageView ivAdd, @NonNull LinearLayout contentLayout,
      @NonNull ListView friendList, @NonNull TextView firstLabel, @NonNull TextView statusText,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull TextView tvTitle,
      @NonNull View divider) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.actionButton = actionButton;
    this.searchInput = searchInput;
    this.firstIcon = firstIcon;
    this.emptyIcon = emptyIcon;
    this.ivAdd = ivAdd;
    this.contentLayout = contentLayout;
    this.friendList = friendList;
    this.firstLabel = firstLabel;
    this.statusText = statusText;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.tvTitle = tvTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is the tree that bind receives; parent is used only
    // to create layout params.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that the failure path below can name the missing view.
      // Unlike the about binding, the root is cast only when the binding is constructed. A root
      // that is not a LinearLayout therefore fails only after all fourteen lookups succeed.
      id = R.id.action_button;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.content_layout3;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.friend_list;
      // The view found here must be a ListView, or the assignment throws ClassCastException.
      ListView friendList = ViewBindings.findChildViewById(rootView, id);
      if (friendList == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.local_alarm_theme_tv;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label3;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast happens here, so a wrong root class raises ClassCastException and not the
      // missing-ID message.
      return new ActivityAddFriendBinding((LinearLayout) rootView, searchIcon, actionButton,
          searchInput, firstIcon, emptyIcon, ivAdd, contentLayout, friendList, firstLabel,
          statusText, thirdLabel, fourthLabel, tvTitle, divider);
    }
    // Reached only through a break; id names the first view, in lookup order, that
    // findChildViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
