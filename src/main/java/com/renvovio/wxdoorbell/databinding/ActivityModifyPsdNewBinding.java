/*
 * Holds final references to the views of a password-change form: three EditText inputs, a submit
 * button, three icons, two texts and a nested title bar binding. inflate builds the tree and
 * passes its root to bind, or bind can be called on an existing tree. bind looks up each id in a
 * fixed order, throws an exception naming the first one it cannot find, and builds the instance
 * only when every view is present. getRoot returns the LinearLayout at the top of the tree.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityModifyPsdNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText confirmPasswordInput;

  /**
   * The three password inputs are all EditTexts, so they are told apart only by the ids bind
   * looked them up with.
   */
  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  /**
   * Filled from the password_text_first id, not text_first, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * Arguments follow bind's lookup order; the three EditTexts and the three ImageViews each sit
   * side by side, so a swap within a run compiles and binds the wrong view.
   */
  public ActivityModifyPsdNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button submitButton, @NonNull EditText confirmPasswordInput,
      @NonNull EditText newPasswordInput, @NonNull EditText oldPasswordInput,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.confirmPasswordInput = confirmPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.oldPasswordInput = oldPasswordInput;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPsdNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPsdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind, while the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_modify_psd_new, parent, false);
    // When attachToParent is true the parent must be non-null, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPsdNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Each failed lookup breaks to the throw after this block; if submit_button is found but
    // confirm_password_input is not, id holds the second id and the message names it.
    missingId: {
      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.old_password_input;
      EditText oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      View titleBar;
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // A nested binding for the title bar, whose own bind can throw for a child missing inside
      // it.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      // The lookup uses the password_text_ ids, so renaming them in the layout means changing
      // these two lines.
      id = R.id.password_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.password_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityModifyPsdNewBinding((LinearLayout) rootView, submitButton,
          confirmPasswordInput, newPasswordInput, oldPasswordInput, binding_titleBar, iconFirst,
          iconSecond, iconThird, textFirst, textSecond);
    }
    // getResourceName turns the remaining id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
