/*
 * Turns the fragment_message layout, resolved through com.renvovio.libpush.R, into typed
 * references to six child views under a RelativeLayout root. inflate builds the tree unattached,
 * adds it to the parent only on request, and passes it to bind. bind finds each view by id and
 * builds the binding only when all six are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find. getRoot returns the RelativeLayout type, which differs
 * from the other fragment bindings.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.NotScrollViewPager;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Filled from the view with id layout_content2.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelete;

  /**
   * Filled from the view with id tv_cancel; it must be a SingleLineTextView.
   */
  @NonNull
  public final SingleLineTextView tvSync;

  @NonNull
  public final NotScrollViewPager viewPager;

  public FragmentMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvDate, @NonNull TextView tvDelete,
      @NonNull SingleLineTextView tvSync, @NonNull NotScrollViewPager viewPager) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.layoutContent = layoutContent;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
    this.tvSync = tvSync;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id first, so a break hands the throw the exact id that was absent.
    // Example: with img_icon present but layout_content2 missing, the message names
    // layout_content2, and tv_date onward are not searched.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_content2;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      SingleLineTextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NotScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one or a
      // ClassCastException follows.
      return new FragmentMessageBinding((RelativeLayout) rootView, imgIcon, layoutContent, tvDate,
          tvDelete, tvSync, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
