/*
 * Holds final references to the views of a name-editing layout: a text input, a confirm text, a
 * clear button, a label and a nested title bar binding. inflate builds the tree and passes its
 * root to bind; bind can also be called on a tree that already exists. bind looks up five ids in
 * order and throws on the first one it cannot find, so an instance is built only when all are
 * present.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityModifyNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * Argument order matches bind's lookup order (input, confirm text, title bar, clear button,
   * label), not field order; confirmText and label are both TextViews, so swapping them still
   * compiles.
   */
  public ActivityModifyNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nameInput, @NonNull TextView confirmText,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageButton clearButton,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.confirmText = confirmText;
    this.label = label;
    this.nameInput = nameInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs;
    // passing the parent still gives that root layout params for it.
    View root = inflater.inflate(R.layout.activity_modify_name, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // A break leaves this block and falls through to the throw, so the return inside is reached
    // only when all lookups succeed.
    missingId: {
      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      View titleBar;
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar becomes its own binding, whose bind can throw for a child missing inside it.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityModifyNameBinding((LinearLayout) rootView, nameInput, confirmText,
          binding_titleBar, clearButton, label);
    }
    // id still holds the failed lookup's value, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
