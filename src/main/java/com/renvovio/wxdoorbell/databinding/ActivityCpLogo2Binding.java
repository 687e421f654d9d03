/*
 * Binds the activity_cp_logo2 layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up six required child views by ID and passes them, with the root, to
 * the constructor. If any child is absent, binding stops with a NullPointerException that names
 * that ID, so a caller gets either a binding with every field set or no binding at all. getRoot
 * returns the LinearLayout root for use as the screen's content view.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.ProgressButton;

public final class ActivityCpLogo2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * Parameter order differs from field order. bind passes its arguments in this order, so any
   * change to the order here must be matched there.
   */
  public ActivityCpLogo2Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton progressButton, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView cardView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.progressButton = progressButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpLogo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpLogo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; passing parent only lets the root resolve layout
    // params from it. Attaching happens by hand below, so attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_cp_logo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpLogo2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first child not found. For
    // example, with progressButton and title_bar present but image_view4 absent, id ends as
    // R.id.image_view4.
    missingId: {
      id = R.id.progressButton;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.image_view4;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.rv_pic;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityCpLogo2Binding((LinearLayout) rootView, progressButton, binding_titleBar,
          imageView, constraintLayout, cardView, recyclerView);
    }
    // getResourceName turns the int ID into its full name, for example one ending in
    // id/image_view4, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
