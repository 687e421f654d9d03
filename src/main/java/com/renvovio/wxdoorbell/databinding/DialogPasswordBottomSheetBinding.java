/*
 * Binds a LinearLayout-rooted bottom-sheet layout with two ImageButtons, an ImageView, two inner
 * LinearLayouts, a RecyclerView, a SmartRefreshLayout and two TextViews. There is no inflate
 * method, so callers inflate the layout themselves and hand its root to bind. bind resolves nine
 * children by id and stops at the first one missing. On success it returns a binding in which the
 * root appears twice, as rootView and as gradientHeader.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meishu.sdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogPasswordBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout gradientHeader;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final LinearLayout rightSectionLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public DialogPasswordBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButton, @NonNull ImageButton btnClose,
      @NonNull ImageView ivLockIcon, @NonNull LinearLayout leftSection,
      @NonNull LinearLayout rightSectionLoading, @NonNull LinearLayout gradientHeader,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.btnClose = btnClose;
    this.ivLockIcon = ivLockIcon;
    this.leftSection = leftSection;
    this.rightSectionLoading = rightSectionLoading;
    this.gradientHeader = gradientHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Ids come from the imported com.meishu.sdk R class except for tvTitle, which names the
   * com.renvovio.libpush R class explicitly.
   */
  @NonNull
  public static DialogPasswordBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break out of this block report exactly which id was
    // absent.
    missingId: {
      id = R.id.add_door_bell_ib;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Several fields take ids under other names: ivLockIcon is found by empty_icon,
      // rightSectionLoading by empty_layout, recyclerView by rv_list and refreshLayout by
      // srl_access.
      id = R.id.empty_icon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.left_section;
      LinearLayout leftSection = ViewBindings.findChildViewById(rootView, id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout rightSectionLoading = ViewBindings.findChildViewById(rootView, id);
      if (rightSectionLoading == null) {
        break missingId;
      }

      // gradientHeader is not looked up; it is the root cast to LinearLayout, which throws
      // ClassCastException if the root has another type.
      LinearLayout gradientHeader = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_access;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = com.renvovio.libpush.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // gradientHeader is passed both as rootView and as gradientHeader, so getRoot and the
      // gradientHeader field return the same view.
      return new DialogPasswordBottomSheetBinding(gradientHeader, imageButton, btnClose,
          ivLockIcon, leftSection, rightSectionLoading, gradientHeader, recyclerView,
          refreshLayout, tvSubtitle, tvTitle);
    }
    // Only a break reaches here; the message names the missing view through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
