/*
 * Binds the activity_user_log layout, which holds a guideline, a title bar, an empty-state image
 * and text, a list container, a RecyclerView and a progress bar. inflate builds the tree and bind
 * looks each of these up by id, in that order, before building the binding. The root is cast and
 * stored as both rootView and contentLayout. If any view is missing, bind throws a
 * NullPointerException naming the first missing id instead of returning.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityUserLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * root
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView emptyText;

  public ActivityUserLogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull Guideline guideline,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView emptyImage,
      @NonNull ConstraintLayout listContainer, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.titleBar = titleBar;
    this.emptyImage = emptyImage;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.loadingProgress = loadingProgress;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root, not parent;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The root doubles as contentLayout without a lookup; a non-LinearLayout root throws
      // ClassCastException here, before guideline is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Lookups run in this order and stop at the first miss, e.g. if both empty_image and
      // recyclerView are absent, only empty_image is reported.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar view found above is handed to ItemTitleBarNormalBinding.bind; its result,
      // not the raw view, becomes the titleBar field.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.list_container;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Parameter order matters: the root is passed as rootView and, already cast, again as
      // contentLayout.
      return new ActivityUserLogBinding((LinearLayout) rootView, contentLayout, guideline,
          binding_titleBar, emptyImage, listContainer, recyclerView, loadingProgress, emptyText);
    }
    // Only a break reaches this, so id names the missing view; getResourceName expands it to
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
