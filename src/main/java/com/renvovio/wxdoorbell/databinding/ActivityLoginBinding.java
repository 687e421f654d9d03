/*
 * Binds the views of the activity_login layout to typed, non-null fields, so callers can reach
 * them without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up twenty-four required descendants in a fixed order and, at the first one that
 * is absent, throws a NullPointerException naming that view's resource id. A successful bind casts
 * the root to RelativeLayout and passes it, with every view it found, to the constructor.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.MarqueeView;

/**
 * All fields are final and set once by the constructor, so an instance stays tied to the tree it
 * was created from; inflating again yields a new binding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; when built through bind, every other field is a view
   * found below it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final EditText passwordEdit;

  /**
   * bind fills this from the view with id second_edit_text.
   */
  @NonNull
  public final EditText usernameEdit;

  @NonNull
  public final ImageButton passwordToggleButton;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * bind fills this from id reserve_three_layout, so the view under that id must be a MarqueeView
   * from this app's widget package.
   */
  @NonNull
  public final MarqueeView noticeMarquee;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View spacerView;

  /**
   * Stores the given references without checking them, since the NonNull annotations only declare
   * intent. bind calls this only after every lookup has succeeded, but a direct caller must supply
   * views from one tree itself.
   */
  public ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImage,
      @NonNull Button loginButton, @NonNull Button registerButton,
      @NonNull CheckBox rememberCheckBox, @NonNull EditText passwordEdit,
      @NonNull EditText usernameEdit, @NonNull ImageButton passwordToggleButton,
      @NonNull ImageView bottomImage, @NonNull ImageView middleImage, @NonNull ImageView topImage,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull MarqueeView noticeMarquee,
      @NonNull LinearLayout formLayout, @NonNull ScrollView scrollView,
      @NonNull TextView errorText, @NonNull TextView forgotPasswordText,
      @NonNull TextView hintText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView versionText, @NonNull View dividerView, @NonNull View spacerView) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.rememberCheckBox = rememberCheckBox;
    this.passwordEdit = passwordEdit;
    this.usernameEdit = usernameEdit;
    this.passwordToggleButton = passwordToggleButton;
    this.bottomImage = bottomImage;
    this.middleImage = middleImage;
    this.topImage = topImage;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.noticeMarquee = noticeMarquee;
    this.formLayout = formLayout;
    this.scrollView = scrollView;
    this.errorText = errorText;
    this.forgotPasswordText = forgotPasswordText;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.versionText = versionText;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent to take layout
    // params from, and it is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent then only
    // supplies layout params, and attaching is done below by hand, so root is the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup names it in the exception.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw below; only
    // reaching the return inside means all views were found. Example: if register_button is
    // absent, logo_image and login_button have already been found, id equals R.id.register_button
    // at the break, and the message names that id; later ids are never checked.
    missingId: {
      id = R.id.logo_image;
      // findChildViewById searches the descendants of rootView, and the assignment casts its
      // result to the declared type. A view of another class under this id therefore throws
      // ClassCastException instead of the missing-view exception.
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.remember_check_box;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      // usernameEdit comes from id second_edit_text, not from an id of its own name.
      id = R.id.second_edit_text;
      EditText usernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdit == null) {
        break missingId;
      }

      id = R.id.password_toggle_button;
      ImageButton passwordToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggleButton == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_layout2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout2;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.reserve_three_layout;
      MarqueeView noticeMarquee = ViewBindings.findChildViewById(rootView, id);
      if (noticeMarquee == null) {
        break missingId;
      }

      id = R.id.rl_record_information;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view3;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.subtitle_text4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.spacer_view;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a different root class throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityLoginBinding((RelativeLayout) rootView, logoImage, loginButton,
          registerButton, rememberCheckBox, passwordEdit, usernameEdit, passwordToggleButton,
          bottomImage, middleImage, topImage, bottomLayout, contentLayout, footerLayout,
          noticeMarquee, formLayout, scrollView, errorText, forgotPasswordText, hintText,
          subtitleText, titleText, versionText, dividerView, spacerView);
    }
    // Reached only through a break, with id still holding the failed lookup's id; getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
