/*
 * Binds the item_cloud_storage_buy layout: a CardView holding a select CheckBox, a title
 * LinearLayout and five TextViews. inflate inflates the layout without attaching, adds the root to
 * parent only when asked, and passes it to bind. bind looks up the seven children one id at a time
 * in a fixed order. It stops at the first absent view and throws a NullPointerException with that
 * id's resource name; when all are present it casts the root to CardView and fills the immutable
 * holder.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ItemCloudStorageBuyBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvDiscountBadge;

  @NonNull
  public final TextView tvStorageDuration;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final TextView tvProductsInfo;

  public ItemCloudStorageBuyBinding(@NonNull CardView rootView, @NonNull CheckBox cbSelect,
      @NonNull LinearLayout llTitle, @NonNull TextView tvDiscountBadge,
      @NonNull TextView tvStorageDuration, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvDiscountRate, @NonNull TextView tvProductsInfo) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.llTitle = llTitle;
    this.tvDiscountBadge = tvDiscountBadge;
    this.tvStorageDuration = tvStorageDuration;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountRate = tvDiscountRate;
    this.tvProductsInfo = tvProductsInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudStorageBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cloud_storage_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudStorageBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if cb_select and ll_title are found but tv_discount_badge is not,
    // the message names tv_discount_badge and the last four ids are never searched.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_badge;
      TextView tvDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBadge == null) {
        break missingId;
      }

      id = R.id.tv_storage_duration;
      TextView tvStorageDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageDuration == null) {
        break missingId;
      }

      // tvDiscountPrice is bound to the view with id text_view7, not to an id matching its own
      // name.
      id = R.id.text_view7;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_rate;
      TextView tvDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountRate == null) {
        break missingId;
      }

      // Likewise, tvProductsInfo is the view with id value_text.
      id = R.id.value_text;
      TextView tvProductsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductsInfo == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the cast requires the layout root to be a CardView.
      return new ItemCloudStorageBuyBinding((CardView) rootView, cbSelect, llTitle, tvDiscountBadge,
          tvStorageDuration, tvDiscountPrice, tvDiscountRate, tvProductsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
