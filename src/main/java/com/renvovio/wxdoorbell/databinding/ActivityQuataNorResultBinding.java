/*
 * Gives typed access to the views of the activity_offline_password_result layout, which this class
 * is bound to despite its own name. The views are the included title bar and three text views.
 * Both inflate overloads end in bind. bind finds each view by id, wraps the title bar in
 * ItemTitleBarImageTextBinding, and either builds the instance or throws with the name of the
 * first missing id.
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

public final class ActivityQuataNorResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTitleBarImageTextBinding titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFrom;

  /**
   * Found through R.id.tv_copy, not a stop-time id, so the layout must give that view the tv_copy
   * id.
   */
  @NonNull
  public final TextView tvStopTime;

  public ActivityQuataNorResultBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarImageTextBinding titleBar, @NonNull TextView tvContent,
      @NonNull TextView tvFrom, @NonNull TextView tvStopTime) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
    this.tvStopTime = tvStopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuataNorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuataNorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_offline_password_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuataNorResultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks out of this block with id still on the failing id, skipping
    // the return so the throw reports that view.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarImageTextBinding binding_titleBar = ItemTitleBarImageTextBinding.bind(titleBar);

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new ActivityQuataNorResultBinding((LinearLayout) rootView, binding_titleBar,
          tvContent, tvFrom, tvStopTime);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
