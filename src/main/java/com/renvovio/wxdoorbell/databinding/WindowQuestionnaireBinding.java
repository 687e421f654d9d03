/*
 * View binding whose whole layout is one ImageView; getRoot returns the ImageView held in
 * rootView.
 */
package com.renvovio.wxdoorbell.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WindowQuestionnaireBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
