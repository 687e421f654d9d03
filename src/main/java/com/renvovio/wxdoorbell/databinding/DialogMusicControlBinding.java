/*
 * Gives typed access to a dialog layout containing two ImageViews, a nested LinearLayout, a
 * RecyclerView and a TextView. inflate builds the tree from R.layout.dialog_music_control and
 * delegates to bind. bind resolves each child by id and constructs the binding only when all five
 * are found; otherwise it throws with the missing id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class DialogMusicControlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgMusicVolume;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public DialogMusicControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgMusicVolume, @NonNull LinearLayout images,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgMusicVolume = imgMusicVolume;
    this.images = images;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the layout root; when
    // attachToParent is true the caller must supply a non-null parent, which then receives the
    // view through addView.
    View root = inflater.inflate(R.layout.dialog_music_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicControlBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: the first null lookup breaks out with id
    // still set to the id that failed, skipping the constructor.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_music_volume;
      ImageView imgMusicVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgMusicVolume == null) {
        break missingId;
      }

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      // The RecyclerView is found under R.id.rv and the TextView under R.id.text_view3, ids that
      // differ from the field names.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout rather than looked up, so a layout whose root is
      // another type fails here with ClassCastException.
      return new DialogMusicControlBinding((LinearLayout) rootView, imgClose, imgMusicVolume,
          images, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
