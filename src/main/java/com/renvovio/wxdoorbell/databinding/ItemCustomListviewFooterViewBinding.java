/*
 * Binds the item_custom_listview_footer_view layout: a RelativeLayout root holding two
 * LinearLayouts, ll_loading and ll_normal, and a TextView with id text. inflate creates the root
 * unattached, adds it to parent if asked, and calls bind. bind fetches the three children in that
 * order and throws a NullPointerException naming the first one not found. The holder's fields are
 * final, so one instance stays tied to one inflated footer.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemCustomListviewFooterViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final TextView text;

  public ItemCustomListviewFooterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llNormal, @NonNull TextView text) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.llNormal = llNormal;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomListviewFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_listview_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's root in both branches, because inflate was told not to attach and
    // so returned that root rather than parent.
    return bind(root);
  }

  @NonNull
  public static ItemCustomListviewFooterViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All three children were found; the cast requires a RelativeLayout at the top of the
      // layout.
      return new ItemCustomListviewFooterViewBinding((RelativeLayout) rootView, llLoading, llNormal,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
