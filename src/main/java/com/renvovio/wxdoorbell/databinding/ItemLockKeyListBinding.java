/*
 * Binds the item_lock_key_list layout: a LinearLayout root holding an icon and three text views.
 * inflate inflates the layout unattached and passes it to bind. bind resolves four children by id
 * in a fixed order and returns a binding whose fields are all non-null, or throws naming the first
 * id that had no matching view.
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

public final class ItemLockKeyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView timeText;

  public ItemLockKeyListBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView nameText, @NonNull TextView keyText, @NonNull TextView timeText) {
    this.root = root;
    this.icon = icon;
    this.nameText = nameText;
    this.keyText = keyText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemLockKeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the view is added to it here.
    View root = inflater.inflate(R.layout.item_lock_key_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockKeyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // nameText is bound to id txt_waiting_prompt.
      id = R.id.txt_waiting_prompt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // keyText is bound to id key_text.
      id = R.id.key_text;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      // timeText is bound to id title_view. As the last lookup, it is reported only when the first
      // three succeed.
      id = R.id.title_view;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // At this point all four lookups returned non-null, so the binding is complete.
      return new ItemLockKeyListBinding((LinearLayout) rootView, icon, nameText, keyText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
