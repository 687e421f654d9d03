/*
 * Binds the fragment_user_key layout. inflate creates it under an optional parent and passes the
 * root to bind. bind looks up a Button, a RecyclerView and a SmartRefreshLayout by id, in that
 * order, and stores them with the LinearLayout root. It throws a NullPointerException naming the
 * first id it cannot find.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentUserKeyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under R.id.add_key_btn.
   */
  @NonNull
  public final Button button;

  /**
   * Looked up under R.id.recycler_view_key, so the field name differs from its id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A SmartRefreshLayout from the scwang refresh library, looked up under R.id.refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentUserKeyBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; attaching is done by hand.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserKeyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the button and the refresh layout are both missing, id stays at add_key_btn when the
    // block breaks, so that is the id reported.
    missingId: {
      id = R.id.add_key_btn;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recycler_view_key;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentUserKeyBinding((LinearLayout) rootView, button, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
