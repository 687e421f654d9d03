/*
 * Keeps a CardView root in a public, mutable field that getRoot returns unchanged; callers set it,
 * with no bind here.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CustomXpopupFrameTipBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
