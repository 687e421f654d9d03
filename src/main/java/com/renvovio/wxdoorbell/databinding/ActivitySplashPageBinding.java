/*
 * Holds typed references to the splash layout's logo image, content container and version label
 * under a ConstraintLayout root. Both inflate overloads inflate R.layout.activity_splash_page and
 * pass the result to bind. bind finds the three children by id in order, and throws naming the
 * first one that is absent.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivitySplashPageBinding implements ViewBinding {
  /**
   * The top view returned by getRoot, cast from the view given to bind, so the layout's root must
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvVersion;

  public ActivitySplashPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLogo, @NonNull LinearLayout llContent, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.llContent = llContent;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, which bind
    // requires for its cast; attachToParent true needs a non-null parent because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_splash_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashPageBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // Each lookup sets id before checking, so a break leaves id at the first absent view. If
    // img_logo is found but ll_content is not, the error names ll_content and tv_version is never
    // looked up.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // A root of another class fails this cast with ClassCastException rather than the
      // missing-view exception.
      return new ActivitySplashPageBinding((ConstraintLayout) rootView, imgLogo, llContent,
          tvVersion);
    }
    // getResourceName gives the full resource name for the int id, so the message shows a readable
    // name such as one ending in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
