/*
 * Binds the activity_electronic_key_setting layout: a title bar as a nested binding, two icons and
 * two item rows, each with a TextView. inflate creates the tree and calls bind. bind looks up the
 * seven required children in order and stops at the first one missing, throwing with its resource
 * name. When all are found it returns a binding whose public final fields point at them.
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

public final class ActivityElectronicKeySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout firstItem;

  @NonNull
  public final LinearLayout secondItem;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ActivityElectronicKeySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull LinearLayout firstItem,
      @NonNull LinearLayout secondItem, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicKeySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicKeySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while the view is inflated unattached; when attachToParent
    // is true parent must be non-null, because it is added explicitly.
    View root = inflater.inflate(R.layout.activity_electronic_key_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicKeySettingBinding bind(@NonNull View rootView) {
    int id;
    // A missing view sets id and breaks out of this block, bypassing the return, so reaching the
    // code after it always means a lookup failed.
    missingId: {
      View titleBar;
      // Setting id first lets the null check break straight away with the title bar's ID.
      id = R.id.title_bar;
      titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      ImageView leftIcon = ViewBindings.findChildViewById(rootView, R.id.left_icon);
      if (leftIcon == null) {
        id = R.id.left_icon;
        break missingId;
      }

      ImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.right_icon);
      if (rightIcon == null) {
        id = R.id.right_icon;
        break missingId;
      }

      LinearLayout firstItem = ViewBindings.findChildViewById(rootView, R.id.first_item);
      if (firstItem == null) {
        id = R.id.first_item;
        break missingId;
      }

      LinearLayout secondItem = ViewBindings.findChildViewById(rootView, R.id.second_item);
      if (secondItem == null) {
        id = R.id.second_item;
        break missingId;
      }

      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.first_text);
      if (firstText == null) {
        id = R.id.first_text;
        break missingId;
      }

      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.second_text);
      if (secondText == null) {
        id = R.id.second_text;
        break missingId;
      }

      // This cast requires the root element to be a LinearLayout.
      return new ActivityElectronicKeySettingBinding((LinearLayout) rootView, binding_titleBar,
          leftIcon, rightIcon, firstItem, secondItem, firstText, secondText);
    }
    // For example, if left_icon is present but right_icon is missing, id holds R.id.right_icon and
    // the message ends with its full name in package:id/right_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
