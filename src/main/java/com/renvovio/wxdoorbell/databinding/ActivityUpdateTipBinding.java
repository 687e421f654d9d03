/*
 * Binds the update tip layout: a LinearLayout root with a cancel ImageButton, a confirm Button, a
 * do-not-remind CheckBox, a content container and a tip label. Its one inflate overload inflates
 * R.layout.activity_update_tip and hands the result to bind. bind resolves the five ids in order
 * and either builds the binding or throws naming the first absent id.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityUpdateTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox dontRemindCheckBox;

  /**
   * Filled from the view with id ll_update_content; the field name does not follow that id.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tipTextView;

  public ActivityUpdateTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull Button confirmButton,
      @NonNull CheckBox dontRemindCheckBox, @NonNull LinearLayout llContent,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dontRemindCheckBox = dontRemindCheckBox;
    this.llContent = llContent;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root for the cast in bind; attachToParent
    // true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_update_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateTipBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // On break, id holds the first absent view's id. If cancel_button and confirm_button are found
    // but dont_remind_checkBox is not, the error names dont_remind_checkBox and the last two ids
    // are never checked.
    missingId: {
      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The id keeps its mixed case (checkBox), so the layout must declare it with exactly that
      // spelling.
      id = R.id.dont_remind_checkBox;
      CheckBox dontRemindCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dontRemindCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_update_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tip_textView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException; the views are
      // passed in constructor order.
      return new ActivityUpdateTipBinding((LinearLayout) rootView, cancelButton, confirmButton,
          dontRemindCheckBox, llContent, tipTextView);
    }
    // The stored int id is turned into its full resource name for the message, for example one
    // ending in id/tip_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
