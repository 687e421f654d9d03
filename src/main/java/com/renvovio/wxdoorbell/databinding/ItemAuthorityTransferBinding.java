/*
 * Binds the item_authority_transfer layout. inflate builds the view tree and passes its root to
 * bind, which looks up three child views by id and wraps them with the root in one immutable
 * holder. Field names differ from the ids they hold: adminText is the view with id region,
 * iconImage is arrow, and line1 is divider. bind checks those ids in that order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemAuthorityTransferBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView adminText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View line1;

  public ItemAuthorityTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView adminText,
      @NonNull ImageView iconImage, @NonNull View line1) {
    this.rootView = rootView;
    this.adminText = adminText;
    this.iconImage = iconImage;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. The
    // parent, if given, still supplies the layout params. Attaching is done by hand below, so bind
    // receives the layout root either way.
    View root = inflater.inflate(R.layout.item_authority_transfer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorityTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.region;
      TextView adminText = ViewBindings.findChildViewById(rootView, id);
      if (adminText == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // All three lookups succeeded here, and the cast requires the layout's root element to be a
      // LinearLayout.
      return new ItemAuthorityTransferBinding((LinearLayout) rootView, adminText, iconImage, line1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
