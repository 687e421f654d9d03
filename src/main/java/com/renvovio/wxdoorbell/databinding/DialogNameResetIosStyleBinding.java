/*
 * Binds a CardView-rooted dialog layout with two content LinearLayouts, a close image, a title, a
 * message, a hint, an EditText and two plain Views. inflate builds the tree from a numeric layout
 * id and passes the root to bind. bind checks nine child ids in a fixed sequence and stops at the
 * first one absent, throwing with its resource name. When every id is found, it wraps the root and
 * all children in a new binding.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class DialogNameResetIosStyleBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final View dividerCodeTop;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView tvInputHintTip;

  @NonNull
  public final EditText tvInputName;

  @NonNull
  public final View vViewSpan;

  public DialogNameResetIosStyleBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cardContent, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imgClose, @NonNull View dividerCodeTop, @NonNull TextView tvContentTitle,
      @NonNull TextView messageText, @NonNull TextView tvInputHintTip,
      @NonNull EditText tvInputName, @NonNull View vViewSpan) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.contentLayout = contentLayout;
    this.imgClose = imgClose;
    this.dividerCodeTop = dividerCodeTop;
    this.tvContentTitle = tvContentTitle;
    this.messageText = messageText;
    this.tvInputHintTip = tvInputHintTip;
    this.tvInputName = tvInputName;
    this.vViewSpan = vViewSpan;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNameResetIosStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(2131493131, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNameResetIosStyleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after any break, it identifies exactly which
    // required view was missing.
    missingId: {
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

      // The close image is looked up under img_close2, not the img_close id used by
      // DialogInputPasswordBinding and DialogMusicControlBinding.
      id = R.id.img_close2;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.divider_code_top;
      View dividerCodeTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerCodeTop == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_input_hint_tip;
      TextView tvInputHintTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHintTip == null) {
        break missingId;
      }

      // The EditText field tvInputName is filled from the code_input id, and vViewSpan below from
      // divider_vertical; DialogSecureAuthenticationBinding binds the same two ids as codeInput
      // and dividerVertical.
      id = R.id.code_input;
      EditText tvInputName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputName == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View vViewSpan = ViewBindings.findChildViewById(rootView, id);
      if (vViewSpan == null) {
        break missingId;
      }

      // The root is cast to CardView rather than searched for, so getRoot returns the same object
      // that was passed to bind.
      return new DialogNameResetIosStyleBinding((CardView) rootView, cardContent, contentLayout,
          imgClose, dividerCodeTop, tvContentTitle, messageText, tvInputHintTip, tvInputName,
          vViewSpan);
    }
    // Reached only by a break; the thrown NullPointerException carries the resource name of the id
    // that failed, so no partly filled binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
