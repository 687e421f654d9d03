/*
 * Holds final references to a user-name input, a clear button and a nested title bar binding for
 * the layout it inflates. inflate builds the tree and passes its root to bind, which looks up the
 * three ids in order and throws naming the first one missing.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityModifyUserNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * Argument order matches bind's lookup order: input, title bar, clear button.
   */
  public ActivityModifyUserNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nameInput, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull ImageButton clearButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.nameInput = nameInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root that bind expects; a
    // non-null parent is required when attachToParent is true, since it receives addView.
    View root = inflater.inflate(R.layout.activity_modify_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // The field is nameInput but the lookup uses the user_name_input id.
      id = R.id.user_name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      View titleBar;
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested title bar binding can throw for a child missing inside the title bar view.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new ActivityModifyUserNameBinding((LinearLayout) rootView, nameInput,
          binding_titleBar, clearButton);
    }
    // id still holds the failed lookup's value, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
