/*
 * Turns the fragment_local_album layout, resolved through com.renvovio.libpush.R, into one object
 * with typed references to its views. inflate builds the view tree without attaching it, adds it
 * to the parent only when asked, and passes the root to bind. bind looks up fourteen child views
 * by id and hands them, with the root cast to LinearLayout, to the constructor. Every lookup must
 * succeed, so any returned binding holds only non-null views; the first id not found stops the
 * lookups and is named in a NullPointerException. The fields are final, so a new view tree needs a
 * new binding.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLocalAlbumBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts it, so the root must be a LinearLayout or a
   * ClassCastException follows.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ImageButton ibtnBack;

  /**
   * Filled from the view with id btn_confirm2.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbtnSelectAll;

  @NonNull
  public final ImageView imgTransfer;

  @NonNull
  public final LinearLayout layoutBottomHeader;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Filled from the view with id rl_empty.
   */
  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * Filled from the view with id rt_operation.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Filled from the view with id rv.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  public FragmentLocalAlbumBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSelect, @NonNull ImageButton ibtnBack, @NonNull Button btnConfirm,
      @NonNull CheckBox cbtnSelectAll, @NonNull ImageView imgTransfer,
      @NonNull LinearLayout layoutBottomHeader, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutTitle,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.ibtnBack = ibtnBack;
    this.btnConfirm = btnConfirm;
    this.cbtnSelectAll = cbtnSelectAll;
    this.imgTransfer = imgTransfer;
    this.layoutBottomHeader = layoutBottomHeader;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters; attaching is done by
    // addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the absent view
    // and control falls to the throw after the block. Example: if btn_cancel and btn_select are
    // found but ibtn_back is not, id holds R.id.ibtn_back when the break runs, and later views are
    // never searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_select;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.ibtn_back;
      ImageButton ibtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm2;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbtn_select_all;
      CheckBox cbtnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbtnSelectAll == null) {
        break missingId;
      }

      id = R.id.img_transfer;
      ImageView imgTransfer = ViewBindings.findChildViewById(rootView, id);
      if (imgTransfer == null) {
        break missingId;
      }

      id = R.id.layout_bottom_header;
      LinearLayout layoutBottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomHeader == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.rt_operation;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new FragmentLocalAlbumBinding((LinearLayout) rootView, btnCancel, btnSelect, ibtnBack,
          btnConfirm, cbtnSelectAll, imgTransfer, layoutBottomHeader, layoutContent, layoutHeader,
          layoutTitle, recyclerView, refreshLayout, tvCancel, tvTitle);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message names the
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
