package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

/**
 * CardView-rooted log row in which card and rootView are the same object.
 */
public final class ItemUserLogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView thirdText;

  /**
   * fifthText comes before firstText in this order. bind passes six same-typed TextViews, so a
   * swap would compile and show text in the wrong view.
   */
  public ItemUserLogBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView fifthText, @NonNull TextView firstText, @NonNull TextView fourthText,
      @NonNull TextView secondText, @NonNull TextView sixthText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.card = card;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.sixthText = sixthText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params. attachToParent true
    // adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLogBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by its resource name.
    int id;
    // id carries the latest lookup. The first absent TextView ends the search and is named in the
    // message.
    missingId: {
      // card is the root itself, cast before any lookup, so a non-CardView root throws
      // ClassCastException instead of the missing-view exception.
      CardView card = (CardView) rootView;

      id = R.id.call_label;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.first_text3;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.second_text2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.third_text4;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ItemUserLogBinding((CardView) rootView, card, fifthText, firstText, fourthText,
          secondText, sixthText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
