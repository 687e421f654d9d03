/*
 * Binds a user-log card: a CardView root with six TextViews. inflate creates the card from
 * R.layout.item_user_log detached, attaches it to parent only when asked, and calls bind. bind
 * takes the card from the root itself and then looks up the six texts in a fixed order, throwing a
 * NullPointerException that names the first missing id. A returned binding has every field set.
 */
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

public final class ItemUserLogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * bind sets card from the same view as rootView, so both fields reference one CardView.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView userText;

  @NonNull
  public final TextView resultText;

  /**
   * timeText comes before deviceText in this order. bind passes six same-typed TextViews, so a
   * swap would compile and show text in the wrong view.
   */
  public ItemUserLogBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView timeText, @NonNull TextView deviceText, @NonNull TextView typeText,
      @NonNull TextView ipText, @NonNull TextView userText, @NonNull TextView resultText) {
    this.rootView = rootView;
    this.card = card;
    this.timeText = timeText;
    this.deviceText = deviceText;
    this.typeText = typeText;
    this.ipText = ipText;
    this.userText = userText;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView below, so the card attaches at most once.
    // With attachToParent true, parent must be non-null.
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
    missingId: {
      // The card is the root cast, not a child lookup. A root that is not a CardView therefore
      // throws ClassCastException here, before any text is checked, and no id is reported.
      CardView card = (CardView) rootView;

      // call_label fills timeText, first_text3 fills deviceText, fourth_text fills typeText,
      // second_text2 fills ipText, value_text fills userText and third_text4 fills resultText.
      id = R.id.call_label;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.first_text3;
      TextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.second_text2;
      TextView ipText = ViewBindings.findChildViewById(rootView, id);
      if (ipText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.third_text4;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      // rootView and card receive the same object, and this cast repeats the one made for card
      // above.
      return new ItemUserLogBinding((CardView) rootView, card, timeText, deviceText, typeText,
          ipText, userText, resultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
