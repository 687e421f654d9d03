/*
 * Holds typed references to the views of an order list item whose root is a CardView. inflate
 * builds the layout without attaching it, optionally adds it to the parent, then hands it to bind.
 * bind looks up ten required children by id and either constructs the binding or throws, naming
 * the first id it could not find. Every field is final and set once in the constructor, so a
 * binding keeps pointing at the tree it was bound from.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cj.ad.ly.R;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout operateContainer;

  /**
   * Filled from the child with id tv_commodity_name. The next TextView fields come from
   * tv_commodity_price, tv_commodity_quantity and tv_create_time in turn, and tvPosName comes from
   * tv_status.
   */
  @NonNull
  public final TextView tvOutTradeNo;

  @NonNull
  public final TextView tvCommodityPrice;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvPosName;

  /**
   * Stores the views as given without any lookup, so a direct caller must pass the matching
   * children in this parameter order, as bind does.
   */
  public ItemOrderBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LinearLayout contentContainer, @NonNull ImageView ivPicture,
      @NonNull LinearLayout operateContainer, @NonNull TextView tvOutTradeNo,
      @NonNull TextView tvCommodityPrice, @NonNull TextView tvOrderState,
      @NonNull TextView tvPayMethod, @NonNull TextView tvPosName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.contentContainer = contentContainer;
    this.ivPicture = ivPicture;
    this.operateContainer = operateContainer;
    this.tvOutTradeNo = tvOutTradeNo;
    this.tvCommodityPrice = tvCommodityPrice;
    this.tvOrderState = tvOrderState;
    this.tvPayMethod = tvPayMethod;
    this.tvPosName = tvPosName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root rather than the parent, while the parent
    // can still supply layout params; attaching is done separately so bind always receives the
    // item itself.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first missing id.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id just searched, so the
    // lines after the block report exactly that one. For example, if btn_ok is absent, btn_cancel2
    // was already found and the message names btn_ok.
    missingId: {
      id = R.id.btn_cancel2;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.operate_container;
      LinearLayout operateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (operateContainer == null) {
        break missingId;
      }

      id = R.id.tv_commodity_name;
      TextView tvOutTradeNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutTradeNo == null) {
        break missingId;
      }

      id = R.id.tv_commodity_price;
      TextView tvCommodityPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityPrice == null) {
        break missingId;
      }

      id = R.id.tv_commodity_quantity;
      TextView tvOrderState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvPayMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvPosName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPosName == null) {
        break missingId;
      }

      // The root itself is cast to CardView, so any other root type throws ClassCastException here
      // even after every child was found.
      return new ItemOrderBinding((CardView) rootView, btnCancel, btnOk, contentContainer, ivPicture,
          operateContainer, tvOutTradeNo, tvCommodityPrice, tvOrderState, tvPayMethod,
          tvPosName);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
