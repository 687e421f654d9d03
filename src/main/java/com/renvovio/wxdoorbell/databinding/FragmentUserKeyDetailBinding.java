/*
 * Binds the views of the fragment_user_key_detail layout. inflate builds the view tree and passes
 * it to bind, which looks up five required children by resource ID and stores them in final fields
 * beside the LinearLayout root. The lookups run one after another and stop at the first miss.
 * Either a complete binding comes back or a NullPointerException naming the missing ID is thrown.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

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

  @NonNull
  public static FragmentUserKeyDetailBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup returns null and control breaks out
    // of the block, the exception names that exact view; for example, if et_key is found but
    // img_back is not, id is R.id.img_back at the break.
    int id;
    missingId: {
      id = R.id.et_key;
      TextView back = ViewBindings.findChildViewById(rootView, R.id.et_key);
      if (back != null) {
        id = R.id.img_back;
        ImageView deleteKey = ViewBindings.findChildViewById(rootView, R.id.img_back);
        if (deleteKey != null) {
          id = R.id.edit;
          LinearLayout edit = ViewBindings.findChildViewById(rootView, R.id.edit);
          if (edit != null) {
            id = R.id.edit_name;
            LinearLayout editName = ViewBindings.findChildViewById(rootView, R.id.edit_name);
            if (editName != null) {
              id = R.id.rv_user_keys;
              RecyclerView keyRc = ViewBindings.findChildViewById(rootView, R.id.rv_user_keys);
              if (keyRc != null) {
                // The root is cast to LinearLayout without a check, so a root of another type
                // throws ClassCastException here instead of the missing-view error.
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
    // Passing parent with attachToRoot false lets the parent supply layout params while the call
    // still returns the inflated root, not parent, which bind needs. Attaching is then done by
    // hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_key_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
