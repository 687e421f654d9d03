/*
 * Binds the activity_nfc_test_model layout. bind finds a button, the included title bar and two
 * RecyclerViews below a LinearLayout root and passes them to the constructor; inflate creates the
 * tree first and then calls bind. The first id that is not found ends binding with a
 * NullPointerException naming it.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityNfcTestModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ItemTitleBarNormalBinding includedTitleBar;

  /**
   * rclData and rclData2 are separate RecyclerViews with different ids, and bind requires both to
   * be present.
   */
  @NonNull
  public final RecyclerView rclData;

  @NonNull
  public final RecyclerView rclData2;

  public ActivityNfcTestModelBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ItemTitleBarNormalBinding includedTitleBar, @NonNull RecyclerView rclData,
      @NonNull RecyclerView rclData2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.includedTitleBar = includedTitleBar;
    this.rclData = rclData;
    this.rclData2 = rclData2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcTestModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcTestModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned and handed to bind.
    // Attaching is done by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nfc_test_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcTestModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnBack is filled from the view with id btn_time. Because id is set first, a missing
      // button makes the exception name btn_time.
      id = R.id.btn_time;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.included_title_bar;
      View includedTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includedTitleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped in its own binding once it is known to exist.
      ItemTitleBarNormalBinding binding_includedTitleBar = ItemTitleBarNormalBinding.bind(includedTitleBar);

      id = R.id.rcl_data;
      RecyclerView rclData = ViewBindings.findChildViewById(rootView, id);
      if (rclData == null) {
        break missingId;
      }

      id = R.id.rcl_data2;
      RecyclerView rclData2 = ViewBindings.findChildViewById(rootView, id);
      if (rclData2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class throws ClassCastException.
      return new ActivityNfcTestModelBinding((LinearLayout) rootView, btnBack, binding_includedTitleBar,
          rclData, rclData2);
    }
    // Reached only by a break. The stored id is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
