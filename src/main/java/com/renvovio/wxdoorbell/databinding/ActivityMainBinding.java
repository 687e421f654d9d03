/*
 * Binds the views of the activity_main layout to typed, non-null fields. Either inflate overload
 * creates the layout and passes its root to bind. bind casts the root to ConstraintLayout, then
 * looks up twenty-five required descendants in a fixed order, and throws a NullPointerException
 * naming the first id that is absent. On success the constructor receives the root twice, as
 * rootView and as rootLayout, and every other field is a view inside that tree.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.NotScrollViewPager;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

/**
 * All fields are final and set once by the constructor, so an instance stays tied to the tree it
 * was bound from.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind this is the same object as rootView, not a separate child, so changes made
   * through either field affect the one root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Button callButton;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final CheckBox muteCheckBox;

  /**
   * bind fills this from id iv_device_img.
   */
  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final RelativeLayout bottomBarLayout;

  @NonNull
  public final RelativeLayout statusLayout;

  /**
   * bind requires the view under loading_animation to be a Lottie animation view.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * bind fills this from id ll_back_layout.
   */
  @NonNull
  public final LinearLayout tabCallLayout;

  @NonNull
  public final LinearLayout tabHomeLayout;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final LinearLayout tabMoreLayout;

  @NonNull
  public final LinearLayout tabSettingsLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SingleLineTextView callLabel;

  @NonNull
  public final SingleLineTextView homeLabel;

  /**
   * bind fills this from id leave_message_title_sltv.
   */
  @NonNull
  public final SingleLineTextView moreLabel;

  @NonNull
  public final SingleLineTextView settingsLabel;

  @NonNull
  public final TextView badgeText;

  /**
   * bind fills this from id view_pager2, and the view there must be this app's NotScrollViewPager.
   */
  @NonNull
  public final NotScrollViewPager viewPager;

  /**
   * Stores the references without checks. bind guarantees that none is null and that all come from
   * one tree, but a direct caller has to ensure this itself.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull Button callButton, @NonNull Button homeButton, @NonNull CheckBox muteCheckBox,
      @NonNull ImageView callIcon, @NonNull ImageView cameraIcon, @NonNull ImageView homeIcon,
      @NonNull ImageView micIcon, @NonNull ImageView settingsIcon,
      @NonNull RelativeLayout bottomBarLayout, @NonNull RelativeLayout statusLayout,
      @NonNull LottieAnimationView loadingAnimation, @NonNull LinearLayout tabCallLayout,
      @NonNull LinearLayout tabHomeLayout, @NonNull RelativeLayout topBarLayout,
      @NonNull LinearLayout tabMoreLayout, @NonNull LinearLayout tabSettingsLayout,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull SingleLineTextView callLabel, @NonNull SingleLineTextView homeLabel,
      @NonNull SingleLineTextView moreLabel, @NonNull SingleLineTextView settingsLabel,
      @NonNull TextView badgeText, @NonNull NotScrollViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.callButton = callButton;
    this.homeButton = homeButton;
    this.muteCheckBox = muteCheckBox;
    this.callIcon = callIcon;
    this.cameraIcon = cameraIcon;
    this.homeIcon = homeIcon;
    this.micIcon = micIcon;
    this.settingsIcon = settingsIcon;
    this.bottomBarLayout = bottomBarLayout;
    this.statusLayout = statusLayout;
    this.loadingAnimation = loadingAnimation;
    this.tabCallLayout = tabCallLayout;
    this.tabHomeLayout = tabHomeLayout;
    this.topBarLayout = topBarLayout;
    this.tabMoreLayout = tabMoreLayout;
    this.tabSettingsLayout = tabSettingsLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.callLabel = callLabel;
    this.homeLabel = homeLabel;
    this.moreLabel = moreLabel;
    this.settingsLabel = settingsLabel;
    this.badgeText = badgeText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the layout's own root. A given parent
    // only supplies layout params until the manual addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a missing view throws with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup names it in the exception.
    int id;
    // A null lookup breaks to the throw below the block; only the return inside marks success.
    // Example: if mute_check_box is absent, the three lookups before it have succeeded, id equals
    // R.id.mute_check_box at the break, the message names it, and no later id is checked.
    missingId: {
      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // below rootView. A root that is not a ConstraintLayout throws ClassCastException here,
      // before id is assigned, so that failure never reaches the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.fragment_container;
      // The generic result is cast on assignment, so a view of the wrong class under this id
      // throws ClassCastException instead of breaking out as missing.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.call_button;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.mute_check_box;
      CheckBox muteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (muteCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_device_img;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.home_icon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      RelativeLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.ll_back_layout;
      LinearLayout tabCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabCallLayout == null) {
        break missingId;
      }

      id = R.id.tab_home_layout;
      LinearLayout tabHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeLayout == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_more_layout;
      LinearLayout tabMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabMoreLayout == null) {
        break missingId;
      }

      id = R.id.tab_settings_layout;
      LinearLayout tabSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabSettingsLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.call_label;
      SingleLineTextView callLabel = ViewBindings.findChildViewById(rootView, id);
      if (callLabel == null) {
        break missingId;
      }

      id = R.id.home_label;
      SingleLineTextView homeLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeLabel == null) {
        break missingId;
      }

      id = R.id.leave_message_title_sltv;
      SingleLineTextView moreLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreLabel == null) {
        break missingId;
      }

      id = R.id.settings_label;
      SingleLineTextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabel == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      NotScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null, so no field of the new
      // binding is null.
      return new ActivityMainBinding(rootLayout, rootLayout, fragmentContainer, callButton,
          homeButton, muteCheckBox, callIcon, cameraIcon, homeIcon, micIcon, settingsIcon,
          bottomBarLayout, statusLayout, loadingAnimation, tabCallLayout, tabHomeLayout,
          topBarLayout, tabMoreLayout, tabSettingsLayout, subtitleText, titleText, callLabel,
          homeLabel, moreLabel, settingsLabel, badgeText, viewPager);
    }
    // id still holds the lookup that failed; getResourceName expands it to its package:type/name
    // form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
