/*
 * Binds the activity_user layout. inflate creates the tree, and bind checks sixteen child views by
 * id in a fixed order: two images, the title bar, nine row layouts and four text views. The
 * constructor then stores them, and the root itself fills both rootView and bodyLayout. Any absent
 * view aborts with a NullPointerException naming the first missing id; otherwise every field is
 * final and set from a found view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout row1Layout;

  @NonNull
  public final LinearLayout row2Layout;

  @NonNull
  public final LinearLayout row3Layout;

  @NonNull
  public final LinearLayout row4Layout;

  @NonNull
  public final LinearLayout row5Layout;

  @NonNull
  public final LinearLayout row6Layout;

  @NonNull
  public final LinearLayout row7Layout;

  @NonNull
  public final LinearLayout row8Layout;

  @NonNull
  public final LinearLayout row9Layout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userTime;

  public ActivityUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
      @NonNull ImageView avatarImage, @NonNull ItemTitleBarNormalBinding titleBar,
      @NonNull ImageView iconImage, @NonNull LinearLayout row1Layout,
      @NonNull LinearLayout row2Layout, @NonNull LinearLayout row3Layout,
      @NonNull LinearLayout row4Layout, @NonNull LinearLayout row5Layout,
      @NonNull LinearLayout row6Layout, @NonNull LinearLayout row7Layout,
      @NonNull LinearLayout row8Layout, @NonNull LinearLayout row9Layout,
      @NonNull TextView tvCount, @NonNull TextView txtValue, @NonNull TextView userName,
      @NonNull TextView userTime) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.avatarImage = avatarImage;
    this.titleBar = titleBar;
    this.iconImage = iconImage;
    this.row1Layout = row1Layout;
    this.row2Layout = row2Layout;
    this.row3Layout = row3Layout;
    this.row4Layout = row4Layout;
    this.row5Layout = row5Layout;
    this.row6Layout = row6Layout;
    this.row7Layout = row7Layout;
    this.row8Layout = row8Layout;
    this.row9Layout = row9Layout;
    this.tvCount = tvCount;
    this.txtValue = txtValue;
    this.userName = userName;
    this.userTime = userTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind requires; parent only
    // supplies layout params here, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // No lookup happens here: the root itself is cast, so a root that is not a LinearLayout
      // throws ClassCastException before any id is checked.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      // id always holds the id being searched, so a break reports exactly the view that was not
      // found.
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found view is passed to ItemTitleBarNormalBinding.bind, and its result is what the
      // titleBar field holds; anything thrown there propagates before icon_image is checked.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The nine row layouts are required in order row1 to row9; if, say, row4Layout and
      // row7Layout are both absent, the block exits at row4 and only that id appears in the
      // message.
      id = R.id.row1Layout;
      LinearLayout row1Layout = ViewBindings.findChildViewById(rootView, id);
      if (row1Layout == null) {
        break missingId;
      }

      id = R.id.row2Layout;
      LinearLayout row2Layout = ViewBindings.findChildViewById(rootView, id);
      if (row2Layout == null) {
        break missingId;
      }

      id = R.id.row3Layout;
      LinearLayout row3Layout = ViewBindings.findChildViewById(rootView, id);
      if (row3Layout == null) {
        break missingId;
      }

      id = R.id.row4Layout;
      LinearLayout row4Layout = ViewBindings.findChildViewById(rootView, id);
      if (row4Layout == null) {
        break missingId;
      }

      id = R.id.row5Layout;
      LinearLayout row5Layout = ViewBindings.findChildViewById(rootView, id);
      if (row5Layout == null) {
        break missingId;
      }

      id = R.id.row6Layout;
      LinearLayout row6Layout = ViewBindings.findChildViewById(rootView, id);
      if (row6Layout == null) {
        break missingId;
      }

      id = R.id.row7Layout;
      LinearLayout row7Layout = ViewBindings.findChildViewById(rootView, id);
      if (row7Layout == null) {
        break missingId;
      }

      id = R.id.row8Layout;
      LinearLayout row8Layout = ViewBindings.findChildViewById(rootView, id);
      if (row8Layout == null) {
        break missingId;
      }

      id = R.id.row9Layout;
      LinearLayout row9Layout = ViewBindings.findChildViewById(rootView, id);
      if (row9Layout == null) {
        break missingId;
      }

      // This id is read from another package's generated R class instead of this app's R; the
      // lookup and failure path work the same as for the other views.
      id = com.meishu.sdk.R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_time;
      TextView userTime = ViewBindings.findChildViewById(rootView, id);
      if (userTime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; the root appears twice,
      // once as rootView and once as the already-cast bodyLayout.
      return new ActivityUserBinding((LinearLayout) rootView, bodyLayout, avatarImage,
          binding_titleBar, iconImage, row1Layout, row2Layout, row3Layout, row4Layout, row5Layout,
          row6Layout, row7Layout, row8Layout, row9Layout, tvCount, txtValue, userName, userTime);
    }
    // Reached only through a break, so id is the first missing view; getResourceName gives its
    // full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
