/*
 * Binds the preview layout to typed fields: four image buttons, a loading view, two containers,
 * two single-line texts and a pager under a ConstraintLayout root. The layout and ids come from
 * the imported com.renvovio.libpush.R class rather than this app's own R. The inflate overloads
 * only produce the root view. bind resolves all ten children in a fixed order and builds the
 * instance, or throws naming the first one it could not find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.HackyViewPager;
import com.renvovio.wxdoorbell.widget.LoadingView;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

/**
 * Instances are fixed holders: every field is final and set once by the constructor, and bind
 * never passes null for any of them.
 */
public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SingleLineTextView titleText;

  @NonNull
  public final SingleLineTextView subtitleText;

  @NonNull
  public final HackyViewPager viewPager;

  public ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton shareButton,
      @NonNull ImageButton deleteButton, @NonNull ImageButton downloadButton,
      @NonNull LoadingView loadingView, @NonNull LinearLayout containerLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull SingleLineTextView titleText,
      @NonNull SingleLineTextView subtitleText, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.deleteButton = deleteButton;
    this.downloadButton = downloadButton;
    this.loadingView = loadingView;
    this.containerLayout = containerLayout;
    this.relativeLayout = relativeLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the caller to add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attachment is a separate addView, so
    // bind always receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first miss. If both loading_view3 and view_pager
    // are absent, id is left at R.id.loading_view3 and only that name appears in the message.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The field named shareButton is read from R.id.button52; field names and ids differ here,
      // so match them by this code, not by name.
      id = R.id.button52;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.button7;
      ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.loading_view3;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SingleLineTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      SingleLineTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, backButton, shareButton,
          deleteButton, downloadButton, loadingView, containerLayout, relativeLayout, titleText,
          subtitleText, viewPager);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
