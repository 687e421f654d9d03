/*
 * Binds the fragment_server_message layout. inflate builds it, optionally attaches it, and calls
 * bind. bind resolves seventeen descendants with ds_-prefixed ids: a CoordinatorLayout, four
 * PColumn views, two images, a LoadLinearLayout, a RecyclerView, five text views, two
 * VerticalTextView views and a ViewPager. It builds the binding with the RelativeLayout root. The
 * first id that cannot be found ends bind with a NullPointerException naming it.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.LoadLinearLayout;
import com.renvovio.wxdoorbell.widget.PColumn;
import com.renvovio.wxdoorbell.widget.VerticalTextView;

/**
 * Field order follows the lookup order in bind and the constructor's parameter order, so a new
 * view must be added consistently in all three places.
 */
public final class FragmentServerMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up under R.id.ds_coordinator, which is the first id bind checks.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * columnOne through columnFour come from R.id.ds_column_one through R.id.ds_column_four and are
   * checked in that order.
   */
  @NonNull
  public final PColumn columnOne;

  @NonNull
  public final PColumn columnTwo;

  @NonNull
  public final PColumn columnThree;

  @NonNull
  public final PColumn columnFour;

  /**
   * imageViewOne and imageViewTwo come from R.id.ds_image_one and R.id.ds_image_two.
   */
  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewTwo;

  /**
   * Looked up under R.id.ds_load_layout as the widget LoadLinearLayout type.
   */
  @NonNull
  public final LoadLinearLayout loadLayout;

  /**
   * Looked up under R.id.ds_recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  /**
   * Comes from R.id.ds_vertical_text_one, which bind checks between ds_text_three and
   * ds_text_four. The plain text views are numbered separately from the vertical ones.
   */
  @NonNull
  public final VerticalTextView verticalTextViewOne;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewFive;

  /**
   * Comes from R.id.ds_vertical_text_two and is checked after ds_text_five.
   */
  @NonNull
  public final VerticalTextView verticalTextViewTwo;

  /**
   * Looked up under R.id.ds_view_pager, which is the last id bind checks.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters are positional and several share a type (four PColumn, five TextView, two
   * VerticalTextView), so swapping two of them still compiles but binds the wrong views.
   */
  public FragmentServerMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull PColumn columnOne,
      @NonNull PColumn columnTwo, @NonNull PColumn columnThree, @NonNull PColumn columnFour,
      @NonNull ImageView imageViewOne, @NonNull ImageView imageViewTwo,
      @NonNull LoadLinearLayout loadLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewOne, @NonNull TextView textViewTwo, @NonNull TextView textViewThree,
      @NonNull VerticalTextView verticalTextViewOne, @NonNull TextView textViewFour,
      @NonNull TextView textViewFive, @NonNull VerticalTextView verticalTextViewTwo,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.columnOne = columnOne;
    this.columnTwo = columnTwo;
    this.columnThree = columnThree;
    this.columnFour = columnFour;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.loadLayout = loadLayout;
    this.recyclerView = recyclerView;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.verticalTextViewOne = verticalTextViewOne;
    this.textViewFour = textViewFour;
    this.textViewFive = textViewFive;
    this.verticalTextViewTwo = verticalTextViewTwo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_server_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, checking ids in a fixed order. When several are
   * missing, the reported one is the earliest in this sequence.
   */
  @NonNull
  public static FragmentServerMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failing lookup breaks out with id still set to that lookup's id, so the single throw after
    // the block names it.
    missingId: {
      id = R.id.ds_coordinator;
      // findChildViewById returns null when rootView is not a ViewGroup, so a wrong root type
      // fails here, reporting ds_coordinator.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ds_column_one;
      PColumn columnOne = ViewBindings.findChildViewById(rootView, id);
      if (columnOne == null) {
        break missingId;
      }

      id = R.id.ds_column_two;
      PColumn columnTwo = ViewBindings.findChildViewById(rootView, id);
      if (columnTwo == null) {
        break missingId;
      }

      id = R.id.ds_column_three;
      PColumn columnThree = ViewBindings.findChildViewById(rootView, id);
      if (columnThree == null) {
        break missingId;
      }

      id = R.id.ds_column_four;
      PColumn columnFour = ViewBindings.findChildViewById(rootView, id);
      if (columnFour == null) {
        break missingId;
      }

      id = R.id.ds_image_one;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = R.id.ds_image_two;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = R.id.ds_load_layout;
      LoadLinearLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.ds_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ds_text_one;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.ds_text_two;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.ds_text_three;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.ds_vertical_text_one;
      VerticalTextView verticalTextViewOne = ViewBindings.findChildViewById(rootView, id);
      if (verticalTextViewOne == null) {
        break missingId;
      }

      id = R.id.ds_text_four;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = R.id.ds_text_five;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = R.id.ds_vertical_text_two;
      VerticalTextView verticalTextViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (verticalTextViewTwo == null) {
        break missingId;
      }

      id = R.id.ds_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentServerMessageBinding((RelativeLayout) rootView, coordinatorLayout,
          columnOne, columnTwo, columnThree, columnFour, imageViewOne, imageViewTwo, loadLayout,
          recyclerView, textViewOne, textViewTwo, textViewThree, verticalTextViewOne, textViewFour,
          textViewFive, verticalTextViewTwo, viewPager);
    }
    // getResourceName turns id into its package:id/entry name, for example one ending in
    // :id/ds_view_pager if only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
