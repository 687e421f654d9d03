/*
 * Binds the dialog_waiting layout, whose LinearLayout root holds one TextView found by id
 * txt_waiting_prompt. inflate creates the tree and calls bind. bind checks for that one view, then
 * builds the binding.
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

/**
 * Holds only the root and the prompt view, both final.
 */
public final class DialogWaitingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtWaitingPrompt;

  public DialogWaitingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtWaitingPrompt) {
    this.rootView = rootView;
    this.txtWaitingPrompt = txtWaitingPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; if attachToParent is true it is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed: a null result throws at once with
    // that id's resource name in the message.
    int id = R.id.txt_waiting_prompt;
    TextView txtWaitingPrompt = ViewBindings.findChildViewById(rootView, id);
    if (txtWaitingPrompt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new DialogWaitingBinding((LinearLayout) rootView, txtWaitingPrompt);
  }
}
