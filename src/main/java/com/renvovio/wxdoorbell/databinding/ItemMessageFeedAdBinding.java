/*
 * Binds the item_message_feed_ad layout, a FrameLayout root holding a single required ad
 * container. inflate creates and optionally attaches the root, and bind resolves the one child.
 * With only one lookup there is no labeled block; the missing check throws directly.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemMessageFeedAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  public ItemMessageFeedAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand, so bind always receives the root view,
    // never the parent.
    View root = inflater.inflate(R.layout.item_message_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageFeedAdBinding bind(@NonNull View rootView) {
    // The same id is used in the lookup and the message, so both must change together.
    FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
    // A null result means the layout has no ad_container child, and bind fails instead of
    // returning a binding with a null field.
    if (adContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ad_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout only after the child check passes.
    return new ItemMessageFeedAdBinding((FrameLayout) rootView, adContainer);
  }
}
