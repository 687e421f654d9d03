/*
 * Binds the activity_cp_logo layout to fifteen typed fields: buttons, an edit box, three images, a
 * zoomable photo view, a seek bar, a scroll view, a text view and a nested title-bar binding.
 * inflate builds the view tree and passes its root to bind. bind checks thirteen child IDs in a
 * fixed order and stops at the first one missing with a NullPointerException that names it. Only
 * when every lookup succeeds does it call the constructor, so no field of a returned binding is
 * ever null. getRoot returns the LinearLayout root.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.nfc.AlignTextView;
import com.renvovio.wxdoorbell.widget.scale_view.PhotoView;

public final class ActivityCpLogoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AlignTextView textView;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * Arguments arrive in a different order from the field declarations. The call at the end of bind
   * must list them in exactly this order, because several neighbours share a type (two Buttons,
   * three ImageViews) and a swap would still compile.
   */
  public ActivityCpLogoBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull Button buttonSave, @NonNull EditText editText,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView cardView, @NonNull PhotoView photoView, @NonNull SeekBar seekBar,
      @NonNull ScrollView scrollView, @NonNull AlignTextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.buttonSave = buttonSave;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.photoView = photoView;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.textView = textView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // optional addView afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cp_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpLogoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it on the first missing
    // child. If button5 and progressButton exist but edit_text2 does not, the error names
    // edit_text2, and no later ID is checked.
    missingId: {
      id = R.id.button5;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // buttonSave is read from the view with ID progressButton and typed only as Button, so any
      // Button subclass placed under that ID satisfies it.
      id = R.id.progressButton;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edit_text2;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The title bar is found as a plain View and handed to ItemTitleBarNormalBinding.bind. The
      // constructor stores the nested binding that call returns, not the view itself.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      // The three image fields come from image_view12, image_view2 and image_view32, in that
      // order. The ID decides which view each field holds, not the digit in the field name.
      id = R.id.image_view12;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view32;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.preview_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.pv;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.sb_size;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view;
      AlignTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after every child lookup succeeds, so a wrong root
      // type shows up as ClassCastException here.
      return new ActivityCpLogoBinding((LinearLayout) rootView, button, buttonSave, editText,
          binding_titleBar, imageView1, imageView2, imageView3, linearLayout, constraintLayout,
          cardView, photoView, seekBar, scrollView, textView);
    }
    // The message carries the full resource name of the missing ID, for example one ending in
    // id/sb_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
