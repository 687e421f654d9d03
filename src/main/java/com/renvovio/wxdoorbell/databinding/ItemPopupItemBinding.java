/*
 * Binds a popup list item: a LinearLayout root with one TextView. inflate creates the row and
 * optionally attaches it, then bind finds the child. A missing child aborts with its resource
 * name.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemPopupItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRemark;

  public ItemPopupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root; attaching through addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupItemBinding bind(@NonNull View rootView) {
    // Looks up the required child view and reports its id when missing.
    int id;
    // A failed lookup breaks out with id still at tv_remark, so the code after the block can name
    // it.
    missingId: {
      id = R.id.tv_remark;
      TextView tvRemark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemPopupItemBinding((LinearLayout) rootView, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
