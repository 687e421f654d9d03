/*
 * Holds typed references to the views of the share-to-friend settings screen, whose top view is a
 * LinearLayout. Both inflate overloads inflate R.layout.activity_share_to_friend_setting and hand
 * the result to bind. bind looks up each required child by id in a fixed order. It either builds
 * the binding or throws, naming the first id it could not find. The included title bar is exposed
 * as its own ItemTitleBarNormalBinding rather than as a raw view.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityShareToFriendSettingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills it by casting the view it was given, so
   * it is the same object the caller passed in.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Binding built by ItemTitleBarNormalBinding.bind from the view with id inc_title, so callers
   * reach the title bar's children through it.
   */
  @NonNull
  public final ItemTitleBarNormalBinding incTitle;

  @NonNull
  public final LinearLayout llShareContent;

  @NonNull
  public final LinearLayout llShareLink;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareLinkContent;

  /**
   * bind passes the views in this exact positional order, so adding a view means changing the
   * field, this parameter list and the call in bind together.
   */
  public ActivityShareToFriendSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ItemTitleBarNormalBinding incTitle,
      @NonNull LinearLayout llShareContent, @NonNull LinearLayout llShareLink,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvShare, @NonNull TextView tvShareLinkContent) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.incTitle = incTitle;
    this.llShareContent = llShareContent;
    this.llShareLink = llShareLink;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvShare = tvShare;
    this.tvShareLinkContent = tvShareLinkContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareToFriendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareToFriendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout's own top view, which bind casts to
    // LinearLayout; with true the inflater would return the parent instead. The parent still
    // supplies layout params. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_share_to_friend_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareToFriendSettingBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // The checks run in field order, so the id reported is the earliest absent one: if cardView is
    // found but inc_title is not, id holds R.id.inc_title when the break happens and every later
    // lookup is skipped.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.inc_title;
      View incTitle = ViewBindings.findChildViewById(rootView, id);
      if (incTitle == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_incTitle = ItemTitleBarNormalBinding.bind(incTitle);

      id = R.id.ll_share_content;
      LinearLayout llShareContent = ViewBindings.findChildViewById(rootView, id);
      if (llShareContent == null) {
        break missingId;
      }

      id = R.id.ll_share_link;
      LinearLayout llShareLink = ViewBindings.findChildViewById(rootView, id);
      if (llShareLink == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_link_content;
      TextView tvShareLinkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLinkContent == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; a view of another class throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityShareToFriendSettingBinding((LinearLayout) rootView, cardView,
          binding_incTitle, llShareContent, llShareLink, recyclerView, refreshLayout, tvShare,
          tvShareLinkContent);
    }
    // getResourceName turns the int id into its full resource name ending in id/ and the entry
    // name, for example id/inc_title, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
