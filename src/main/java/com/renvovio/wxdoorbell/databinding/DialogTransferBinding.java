/*
 * Binds the dialog_transfer layout: a RecyclerView, two text views and a title, held under a
 * LinearLayout root. inflate creates the view tree and calls bind, which looks up each child by
 * id, stops at the first missing one and throws a NullPointerException naming it. Otherwise it
 * builds the binding with all references set.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;

public final class DialogTransferBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id rv, so the field name and the layout id differ; search for rv when changing the
   * layout.
   */
  @NonNull
  public final RecyclerView badList;

  /**
   * Found by id tv_cancel.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView message;

  /**
   * Found by id tv_title.
   */
  @NonNull
  public final TextView title;

  public DialogTransferBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView badList,
      @NonNull TextView cancel, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.badList = badList;
    this.cancel = cancel;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is this layout's own view; attaching, when asked,
    // is done manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so with several ids missing the error names only the first.
      id = R.id.rv;
      RecyclerView badList = ViewBindings.findChildViewById(rootView, id);
      if (badList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Needs the layout's root to be a LinearLayout, or the cast throws ClassCastException.
      return new DialogTransferBinding((LinearLayout) rootView, badList, cancel, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
