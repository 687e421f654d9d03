/*
 * Binds the activity_authority_transfer layout using R imported from the libpush package, so the
 * layout and every id come from that class. bind looks up a back button, an action button, rows,
 * labels, a title TextView and two loading views in a fixed order, and only then builds the
 * binding. The first absent view stops the search and is reported by name. inflate creates the
 * tree and ends in bind.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.LoadingView;

public final class ActivityAuthorityTransferBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final LoadingView loading;

  /**
   * backButton comes before actionButton here, although the fields list actionButton first. With
   * many LinearLayout and TextView parameters in a row, an order slip still compiles, so bind's
   * call must match this signature.
   */
  public ActivityAuthorityTransferBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button actionButton, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LinearLayout loadingView, @NonNull LinearLayout row4,
      @NonNull LinearLayout row5, @NonNull LoadingView loading, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView tvTitle, @NonNull TextView label4,
      @NonNull TextView label5) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.row1 = row1;
    this.row2 = row2;
    this.loadingView = loadingView;
    this.row4 = row4;
    this.row5 = row5;
    this.label1 = label1;
    this.label2 = label2;
    this.tvTitle = tvTitle;
    this.label4 = label4;
    this.label5 = label5;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned binding's root is not attached to anything; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than parent. Using
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_authority_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorityTransferBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // actionButton is read from confirm_btn, and row1 and row2 below come from row13 and row22,
      // so field names and ids differ here.
      id = R.id.confirm_btn;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.row13;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row22;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      // Two separate loading views are kept: loadingView is a LinearLayout from loading_view, and
      // loading is a LoadingView from loading. Each has its own lookup and its own failure.
      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // tvTitle is looked up by the shared tv_title id, not a label id like its
      // neighbours. A TextView with that id must exist under this root.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here
      // instead of the missing-view exception.
      return new ActivityAuthorityTransferBinding((LinearLayout) rootView, backButton, actionButton,
          row1, row2, loadingView, row4, row5, loading, label1, label2, tvTitle, label4, label5);
    }
    // Reached only by a break. id holds the id of the first view not found, rendered as its
    // package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
