package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of this layout. Every field is non-null once bind returns.
 */
public final class FragmentUserKeyDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView deleteKey;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final LinearLayout editName;

  @NonNull
  public final RecyclerView keyRc;

  public FragmentUserKeyDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull ImageView deleteKey, @NonNull LinearLayout edit, @NonNull LinearLayout editName,
      @NonNull RecyclerView keyRc) {
    this.rootView = rootView;
    this.back = back;
    this.deleteKey = deleteKey;
    this.edit = edit;
    this.editName = editName;
    this.keyRc = keyRc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child by ID in a fixed order. The first one absent ends the search with an
   * exception.
   */
  @NonNull
  public static FragmentUserKeyDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a failure it holds the ID of the view that was
      // missing.
      id = 2131296881;
      TextView back = ViewBindings.findChildViewById(rootView, 2131296881);
      if (back != null) {
        id = 2131297079;
        ImageView deleteKey = ViewBindings.findChildViewById(rootView, 2131297079);
        if (deleteKey != null) {
          id = 2131298114;
          LinearLayout edit = ViewBindings.findChildViewById(rootView, 2131298114);
          if (edit != null) {
            id = 2131298160;
            LinearLayout editName = ViewBindings.findChildViewById(rootView, 2131298160);
            if (editName != null) {
              id = 2131298760;
              RecyclerView keyRc = ViewBindings.findChildViewById(rootView, 2131298760);
              if (keyRc != null) {
                // Throws ClassCastException if the root is not a LinearLayout.
                return new FragmentUserKeyDetailBinding((LinearLayout) rootView, back, deleteKey,
                    edit, editName, keyRc);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentUserKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is done below,
    // so bind always gets the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131493174, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
