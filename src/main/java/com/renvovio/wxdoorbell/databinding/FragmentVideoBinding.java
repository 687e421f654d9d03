/*
 * Binds the fragment_video layout: seven required children (an ImageView, an error LinearLayout, a
 * PhotoView, a SeekBar, two TextViews and a VideoTextureView) under a RelativeLayout root. inflate
 * creates the tree and delegates to bind, which fills every final field or throws. Callers
 * therefore never receive a binding with some fields unset.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.scale_view.PhotoView;
import com.renvovio.wxdoorbell.widget.scale_view.VideoTextureView;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bFront;

  @NonNull
  public final LinearLayout errorIcon;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final SeekBar progressSee;

  @NonNull
  public final TextView startPos;

  @NonNull
  public final TextView stopPos;

  @NonNull
  public final VideoTextureView textureView;

  public FragmentVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bFront,
      @NonNull LinearLayout errorIcon, @NonNull PhotoView photo, @NonNull SeekBar progressSee,
      @NonNull TextView startPos, @NonNull TextView stopPos,
      @NonNull VideoTextureView textureView) {
    this.rootView = rootView;
    this.bFront = bFront;
    this.errorIcon = errorIcon;
    this.photo = photo;
    this.progressSee = progressSee;
    this.startPos = startPos;
    this.stopPos = stopPos;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so it names the view that failed; for example, if moreIcon
    // and error_icon resolve but pv does not, id is R.id.pv when the block breaks and the message
    // names pv.
    int id;
    missingId: {
      id = R.id.moreIcon;
      ImageView bFront = ViewBindings.findChildViewById(rootView, R.id.moreIcon);
      if (bFront != null) {
        id = R.id.error_icon;
        LinearLayout errorIcon = ViewBindings.findChildViewById(rootView, R.id.error_icon);
        if (errorIcon != null) {
          id = R.id.pv;
          PhotoView photo = ViewBindings.findChildViewById(rootView, R.id.pv);
          if (photo != null) {
            id = R.id.sb_progress;
            SeekBar progressSee = ViewBindings.findChildViewById(rootView, R.id.sb_progress);
            if (progressSee != null) {
              id = R.id.start_pos;
              TextView startPos = ViewBindings.findChildViewById(rootView, R.id.start_pos);
              if (startPos != null) {
                id = R.id.stop_pos;
                TextView stopPos = ViewBindings.findChildViewById(rootView, R.id.stop_pos);
                if (stopPos != null) {
                  id = R.id.videoTextureView;
                  // This is the last of the seven lookups; the constructor runs only when all
                  // seven returned non-null.
                  VideoTextureView textureView = ViewBindings.findChildViewById(rootView, R.id.videoTextureView);
                  if (textureView != null) {
                    // The cast to RelativeLayout is unchecked; a root of another type fails with
                    // ClassCastException, not the missing-view message.
                    return new FragmentVideoBinding((RelativeLayout) rootView, bFront, errorIcon,
                        photo, progressSee, startPos, stopPos, textureView);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the numeric ID into its readable resource name for the message; it is
    // reached only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root rather than parent; parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
