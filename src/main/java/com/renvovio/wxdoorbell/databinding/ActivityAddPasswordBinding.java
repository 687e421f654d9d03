/*
 * Gives typed access to the views of the add-password layout, including the included title bar as
 * its own binding. inflate builds the tree. bind then resolves nineteen required children by ID in
 * a fixed order, throws with the name of the first one missing, and hands everything to the
 * constructor. The root must be a MyLinearLayout. It is stored as both rootView and finishLayer,
 * so those two fields refer to the same view. The layout and IDs come from com.renvovio.libpush.R.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.MyLinearLayout;
import com.renvovio.wxdoorbell.widget.PasswordEditText;

public final class ActivityAddPasswordBinding implements ViewBinding {
  @NonNull
  public final MyLinearLayout rootView;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final TextView fifthLabel;

  /**
   * Same object as rootView, taken from the root cast in bind and not from an ID lookup.
   */
  @NonNull
  public final MyLinearLayout finishLayer;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Filled from name_input, the first ID bind checks.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LinearLayout seventhRow;

  @NonNull
  public final TextView seventhLabel;

  /**
   * Filled from the second_layout ID, unlike the other rows, which use *_row IDs.
   */
  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout sixthRow;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView tvSave;

  /**
   * The view at pe_password must be a PasswordEditText, or bind throws ClassCastException.
   */
  @NonNull
  public final PasswordEditText passwordInput;

  /**
   * Built by ItemTitleBarNormalBinding.bind from the title_bar view once that view is found.
   */
  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * Parameter order differs from the field order: nameInput and titleBar come first, and tvSave
   * sits between fourthLabel and fifthLabel. Positional callers must follow this list.
   */
  public ActivityAddPasswordBinding(@NonNull MyLinearLayout rootView,
      @NonNull EditText nameInput, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
      @NonNull LinearLayout fifthRow, @NonNull LinearLayout sixthRow,
      @NonNull LinearLayout seventhRow, @NonNull PasswordEditText passwordInput,
      @NonNull MyLinearLayout finishLayer, @NonNull ScrollView scrollView,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull TextView tvSave, @NonNull TextView fifthLabel,
      @NonNull TextView sixthLabel, @NonNull TextView seventhLabel) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.titleBar = titleBar;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.passwordInput = passwordInput;
    this.finishLayer = finishLayer;
    this.scrollView = scrollView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.tvSave = tvSave;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
  }

  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    // Returns the custom MyLinearLayout type, so callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityAddPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the inflated root; parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.activity_add_password, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first. On a null result the break leaves the block, and id is turned
      // into the message, so only the earliest missing view in this order is reported.
      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only when title_bar exists; the included layout's binding then resolves its own
      // subviews.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      // Filled into secondRow even though the ID is second_layout.
      id = R.id.second_layout;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fourth_row;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.fifth_row;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.sixth_row;
      LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }

      id = R.id.seventh_row;
      LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }

      id = R.id.pe_password;
      // The generic result is cast to PasswordEditText, so a view of another class fails here and
      // never reaches the null check.
      PasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a MyLinearLayout passes the first nine
      // lookups and then fails with ClassCastException, not with a missing-ID message.
      MyLinearLayout finishLayer = (MyLinearLayout) rootView;

      // Most IDs from here on carry numeric suffixes (scroll_view4, first_label3, second_label2)
      // that the field names drop.
      id = R.id.scroll_view4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.first_label3;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label2;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label2;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label2;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.fifth_label2;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.sixth_label2;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.seventh_label2;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      // All nineteen lookups succeeded. The root is cast again for rootView, so it and finishLayer
      // are one object.
      return new ActivityAddPasswordBinding((MyLinearLayout) rootView, nameInput,
          binding_titleBar, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow,
          seventhRow, passwordInput, finishLayer, scrollView, firstLabel, secondLabel, thirdLabel,
          fourthLabel, tvSave, fifthLabel, sixthLabel, seventhLabel);
    }
    // Reached only through a break; getResourceName gives the package:type/name text used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
