/*
 * Gives typed access to the views of the fragment_mine layout so callers avoid repeated id
 * lookups. inflate builds R.layout.fragment_mine, optionally adds it to a parent, and hands the
 * root to bind. bind looks up twenty-eight descendants by id in a fixed order, then either passes
 * them all to the constructor or throws, naming the first id it could not find. After construction
 * the instance holds only final references, and getRoot returns the RelativeLayout they were all
 * found under.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CircleView;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the one view
 * tree that bind received.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root of the layout, filled by casting the view passed to bind to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up under R.id.circle_view, which is the first id bind checks.
   */
  @NonNull
  public final CircleView circleView;

  @NonNull
  public final ImageButton imageButton;

  /**
   * Looked up under R.id.first_image_view; secondImageView below comes from
   * R.id.second_image_view.
   */
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * The nine item layouts map one to one to R.id.item_layout_one through R.id.item_layout_nine and
   * are checked in that order.
   */
  @NonNull
  public final LinearLayout itemLayoutOne;

  @NonNull
  public final LinearLayout itemLayoutTwo;

  @NonNull
  public final LinearLayout itemLayoutThree;

  @NonNull
  public final LinearLayout itemLayoutFour;

  @NonNull
  public final LinearLayout itemLayoutFive;

  @NonNull
  public final LinearLayout itemLayoutSix;

  @NonNull
  public final LinearLayout itemLayoutSeven;

  @NonNull
  public final LinearLayout itemLayoutEight;

  @NonNull
  public final LinearLayout itemLayoutNine;

  /**
   * Looked up under R.id.profile_layout; scrollView below comes from R.id.scroll_view.
   */
  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The thirteen text views map to R.id.textViewOne through R.id.textViewThirteen and are the last
   * views bind checks.
   */
  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final TextView textViewSix;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final TextView textViewEight;

  @NonNull
  public final TextView textViewNine;

  @NonNull
  public final TextView textViewTen;

  @NonNull
  public final TextView textViewEleven;

  @NonNull
  public final TextView textViewTwelve;

  @NonNull
  public final TextView textViewThirteen;

  /**
   * Stores each reference exactly as given, with no checks. bind is the path that ensures none is
   * null, so any other caller must supply views from a matching tree itself.
   */
  public FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull CircleView circleView,
      @NonNull ImageButton imageButton, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull LinearLayout itemLayoutOne,
      @NonNull LinearLayout itemLayoutTwo, @NonNull LinearLayout itemLayoutThree,
      @NonNull LinearLayout itemLayoutFour, @NonNull LinearLayout itemLayoutFive,
      @NonNull LinearLayout itemLayoutSix, @NonNull LinearLayout itemLayoutSeven,
      @NonNull LinearLayout itemLayoutEight, @NonNull LinearLayout itemLayoutNine,
      @NonNull ConstraintLayout profileLayout, @NonNull ScrollView scrollView,
      @NonNull TextView textViewOne, @NonNull TextView textViewTwo, @NonNull TextView textViewThree,
      @NonNull TextView textViewFour, @NonNull TextView textViewFive, @NonNull TextView textViewSix,
      @NonNull TextView textViewSeven, @NonNull TextView textViewEight,
      @NonNull TextView textViewNine, @NonNull TextView textViewTen,
      @NonNull TextView textViewEleven, @NonNull TextView textViewTwelve,
      @NonNull TextView textViewThirteen) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.imageButton = imageButton;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.itemLayoutOne = itemLayoutOne;
    this.itemLayoutTwo = itemLayoutTwo;
    this.itemLayoutThree = itemLayoutThree;
    this.itemLayoutFour = itemLayoutFour;
    this.itemLayoutFive = itemLayoutFive;
    this.itemLayoutSix = itemLayoutSix;
    this.itemLayoutSeven = itemLayoutSeven;
    this.itemLayoutEight = itemLayoutEight;
    this.itemLayoutNine = itemLayoutNine;
    this.profileLayout = profileLayout;
    this.scrollView = scrollView;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    this.textViewFive = textViewFive;
    this.textViewSix = textViewSix;
    this.textViewSeven = textViewSeven;
    this.textViewEight = textViewEight;
    this.textViewNine = textViewNine;
    this.textViewTen = textViewTen;
    this.textViewEleven = textViewEleven;
    this.textViewTwelve = textViewTwelve;
    this.textViewThirteen = textViewThirteen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_mine, attaches it if asked, then binds. When attachToParent is
   * true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params. The inflater then returns the layout's own root rather than the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree matches fragment_mine, not only one built by inflate. It
   * searches the descendants of rootView, never rootView itself. Ids are checked in declaration
   * order, so when several are absent the exception names the first in this sequence.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump past the return with id still holding the
    // failing value, so one error path serves all twenty-eight checks.
    missingId: {
      id = R.id.circle_view;
      // findChildViewById returns null when rootView is not a ViewGroup. A root of the wrong kind
      // therefore fails here, reporting circle_view, before the cast further down is reached.
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.first_image_view;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.second_image_view;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.item_layout_one;
      LinearLayout itemLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutOne == null) {
        break missingId;
      }

      id = R.id.item_layout_two;
      LinearLayout itemLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutTwo == null) {
        break missingId;
      }

      id = R.id.item_layout_three;
      LinearLayout itemLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutThree == null) {
        break missingId;
      }

      id = R.id.item_layout_four;
      LinearLayout itemLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutFour == null) {
        break missingId;
      }

      id = R.id.item_layout_five;
      LinearLayout itemLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutFive == null) {
        break missingId;
      }

      id = R.id.item_layout_six;
      LinearLayout itemLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutSix == null) {
        break missingId;
      }

      id = R.id.item_layout_seven;
      LinearLayout itemLayoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutSeven == null) {
        break missingId;
      }

      id = R.id.item_layout_eight;
      LinearLayout itemLayoutEight = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutEight == null) {
        break missingId;
      }

      id = R.id.item_layout_nine;
      LinearLayout itemLayoutNine = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutNine == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewOne;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.textViewTwo;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.textViewThree;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.textViewFour;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = R.id.textViewFive;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = R.id.textViewSix;
      TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = R.id.textViewSeven;
      TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = R.id.textViewEight;
      TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
      if (textViewEight == null) {
        break missingId;
      }

      id = R.id.textViewNine;
      TextView textViewNine = ViewBindings.findChildViewById(rootView, id);
      if (textViewNine == null) {
        break missingId;
      }

      id = R.id.textViewTen;
      TextView textViewTen = ViewBindings.findChildViewById(rootView, id);
      if (textViewTen == null) {
        break missingId;
      }

      id = R.id.textViewEleven;
      TextView textViewEleven = ViewBindings.findChildViewById(rootView, id);
      if (textViewEleven == null) {
        break missingId;
      }

      id = R.id.textViewTwelve;
      TextView textViewTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwelve == null) {
        break missingId;
      }

      id = R.id.textViewThirteen;
      TextView textViewThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirteen == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is a ViewGroup but not a RelativeLayout.
      return new FragmentMineBinding((RelativeLayout) rootView, circleView, imageButton,
          firstImageView, secondImageView, itemLayoutOne, itemLayoutTwo, itemLayoutThree,
          itemLayoutFour, itemLayoutFive, itemLayoutSix, itemLayoutSeven, itemLayoutEight,
          itemLayoutNine, profileLayout, scrollView, textViewOne, textViewTwo, textViewThree,
          textViewFour, textViewFive, textViewSix, textViewSeven, textViewEight, textViewNine,
          textViewTen, textViewEleven, textViewTwelve, textViewThirteen);
    }
    // getResourceName returns the full package:type/entry form, so a missing circle view gives a
    // message ending in :id/circle_view. It throws Resources.NotFoundException if id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a checked error, so callers of
    // inflate or bind get it unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
