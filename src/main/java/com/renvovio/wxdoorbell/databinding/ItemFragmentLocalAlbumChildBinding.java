/*
 * Holds typed references to the views of the item_fragment_local_album_child layout: a checkbox,
 * three images and a text view under a ConstraintLayout root. Callers can inflate the layout
 * through inflate, which ends in bind, or pass an already inflated view straight to bind. bind
 * resolves each child by id once and fails at once if any is absent, so the fields need no null
 * checks afterwards.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemFragmentLocalAlbumChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  public ItemFragmentLocalAlbumChildBinding(@NonNull ConstraintLayout root,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout container,
      @NonNull ImageView thumbnail, @NonNull ImageView badge, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.root = root;
    this.checkBox = checkBox;
    this.container = container;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemFragmentLocalAlbumChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_fragment_local_album_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentLocalAlbumChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the id that failed. The lookups
      // run in this order, so the first missing view is the one reported.
      id = R.id.select_checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // container is not a child lookup: it is the root view cast again, so container and root are
      // the same ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.button52;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.signalIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemFragmentLocalAlbumChildBinding((ConstraintLayout) rootView, checkBox,
          container, thumbnail, badge, icon, title);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
