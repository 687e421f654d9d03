/*
 * Binds a CardView-rooted dialog layout with two content LinearLayouts, two plain Views, four
 * TextViews and an EditText. inflate builds the tree from R.layout.dialog_secure_authentication
 * and passes the root to bind. bind checks nine ids one after another. When all are present it
 * returns a binding holding the root and every child; otherwise it throws with the resource name
 * of the first absent id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class DialogSecureAuthenticationBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerCodeTop;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView titleText;

  /**
   * Constructor parameters follow the lookup order in bind, not the field declaration order, so a
   * new caller must match positions against this signature; several parameters share a type, so
   * swapping two of them would still compile.
   */
  public DialogSecureAuthenticationBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cardContent, @NonNull LinearLayout contentLayout,
      @NonNull View dividerCodeTop, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextView sendCodeText, @NonNull TextView hintText, @NonNull EditText codeInput,
      @NonNull View dividerVertical) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.contentLayout = contentLayout;
    this.dividerCodeTop = dividerCodeTop;
    this.titleText = titleText;
    this.messageText = messageText;
    this.sendCodeText = sendCodeText;
    this.hintText = hintText;
    this.codeInput = codeInput;
    this.dividerVertical = dividerVertical;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecureAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; when attachToParent is true
    // the parent must be non-null before addView.
    View root = inflater.inflate(R.layout.dialog_secure_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecureAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves it pointing at the first view not
    // found.
    missingId: {
      // Apart from sendCodeText's, these ids match ones DialogNameResetIosStyleBinding looks up,
      // some under other names. For example, titleText uses the id that class binds to
      // tvContentTitle.
      id = R.id.card_content;
      LinearLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider_code_top;
      View dividerCodeTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerCodeTop == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // sendCodeText is a required lookup like the others, so a layout without send_code_text
      // makes bind throw even if every shared id is present.
      id = R.id.send_code_text;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.tv_input_hint_tip;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      // The root is cast to CardView, not looked up, so getRoot returns the very view passed to
      // bind and a root of another type throws ClassCastException.
      return new DialogSecureAuthenticationBinding((CardView) rootView, cardContent,
          contentLayout, dividerCodeTop, titleText, messageText, sendCodeText, hintText,
          codeInput, dividerVertical);
    }
    // Only a break reaches this point; getResourceName turns the stored id into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
