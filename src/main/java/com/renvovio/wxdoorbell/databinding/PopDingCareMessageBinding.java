/*
 * Binds a LinearLayout root that holds a BubbleLayout, an ImageView, an inner LinearLayout and
 * three TextViews. inflate builds the view tree from a numeric layout resource id and hands its
 * root to bind. bind looks up the six children and either constructs the binding or throws, naming
 * the first id it could not find. Callers can also call bind directly on a view they inflated
 * elsewhere.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.BubbleLayout;

public final class PopDingCareMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView identifierTv;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView textThree;

  /**
   * Only stores the views; bind is where the presence of each child is checked.
   */
  public PopDingCareMessageBinding(@NonNull LinearLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull ImageView image, @NonNull LinearLayout layout, @NonNull TextView identifierTv,
      @NonNull TextView timeText, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.layout = layout;
    this.identifierTv = identifierTv;
    this.timeText = timeText;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDingCareMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the returned view
    // is the layout root rather than the parent. The parent, if given, still supplies the layout
    // params for that root.
    View root = inflater.inflate(2131493674, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so a caller passing attachToParent true must
      // also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing child. The bubble id and the ids of
   * timeText and textThree also appear in the other popup bindings here, so those layouts share the
   * id names.
   */
  @NonNull
  public static PopDingCareMessageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.bubble;
      BubbleLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // The image field comes from the id view, and layout below comes from layout4; the field
      // names do not follow the ids.
      id = R.id.view;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.identifier_tv;
      TextView identifierTv = ViewBindings.findChildViewById(rootView, id);
      if (identifierTv == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root must also be a LinearLayout, or
      // the cast fails here.
      return new PopDingCareMessageBinding((LinearLayout) rootView, bubble, image, layout,
          identifierTv, timeText, textThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
