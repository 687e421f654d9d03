/*
 * Holds typed references to the views of a temporary-password card whose root is a CardView.
 * inflate creates the card from R.layout.item_temporary_password detached, attaches it to parent
 * only when requested, and then calls bind. bind resolves two LinearLayouts and five TextViews in
 * a fixed order. The first one missing aborts the lookup with a NullPointerException naming that
 * id, so a returned binding has every field set.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemTemporaryPasswordBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView usageText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView thirdText;

  /**
   * The parameters list the two layouts first and then the five texts, which differs from the
   * field declaration order; all eight are stored unchanged.
   */
  public ItemTemporaryPasswordBinding(@NonNull CardView rootView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView nameText, @NonNull TextView usageText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.nameText = nameText;
    this.usageText = usageText;
    this.secondText = secondText;
    this.secondLayout = secondLayout;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemporaryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding below keeps the card to a single attach. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_temporary_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemporaryPasswordBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // second_layout4 fills secondLayout, and the next three lookups fill firstText, secondText
      // and thirdText from first_text, second_text and third_text.
      id = R.id.second_layout4;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // time_text fills nameText and fifth_text fills usageText, so match fields to layout views
      // by id, not by name.
      id = R.id.time_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException unless the layout root is a CardView.
      return new ItemTemporaryPasswordBinding((CardView) rootView, firstLayout, secondLayout,
          firstText, secondText, thirdText, nameText, usageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
