/*
 * Holds one CardView in a public, non-final field and exposes it unchanged through the ViewBinding
 * getRoot contract.
 */
package com.renvovio.wxdoorbell.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CustomXpopupQuestionnaireBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
