/*
 * Gives typed access to the views of the activity_person_info layout: a back button, an image, a
 * content LinearLayout, a LoadingView, a RecyclerView and two text views. The layout and every id
 * here are read from com.renvovio.libpush.R, imported below, not from this app's own R. Both
 * inflate overloads end in bind. bind finds the views by id in a fixed order and either builds the
 * instance or throws, naming the first id it could not find.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.LoadingView;

public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Found through R.id.local_alarm_icon.
   */
  @NonNull
  public final ImageView ivPhoto;

  /**
   * Found through R.id.layout_third.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * A LoadingView widget from this app's widget package, found by id like the standard views.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final TextView tvContactsName;

  @NonNull
  public final TextView tvTitle;

  public ActivityPersonInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llContent, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvContacts, @NonNull TextView tvContactsName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivPhoto = ivPhoto;
    this.llContent = llContent;
    this.loadingView = loadingView;
    this.rvContacts = rvContacts;
    this.tvContactsName = tvContactsName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R here is com.renvovio.libpush.R, so the layout resource is taken from that class; false
    // keeps the inflater from attaching, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    // Attaching is done here by addView, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each step sets id before searching; the first null result leaves the labeled block with id
    // on the failing id, so the return is skipped.
    missingId: {
      id = R.id.back_button;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.local_alarm_icon;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout_third;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Found through R.id.rv, the same id name that ActivityOrderBinding uses for its
      // RecyclerView.
      id = R.id.rv;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.tv_contacts_name;
      TextView tvContactsName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsName == null) {
        break missingId;
      }

      // This id is read from com.renvovio.libpush.R instead of being written as a number. The
      // layout's title view must carry that tv_title id, or bind reports it missing.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout or a ClassCastException is thrown
      // here.
      return new ActivityPersonInfoBinding((LinearLayout) rootView, btnBack, ivPhoto, llContent,
          loadingView, rvContacts, tvContactsName, tvTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
