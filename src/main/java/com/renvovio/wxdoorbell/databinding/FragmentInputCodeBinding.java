/*
 * Binds fragment_input_code, a LinearLayout root holding a LinearLayout, the app's
 * PasswordEditText and three TextViews. inflate creates the tree and passes it to bind. bind
 * resolves the children in order under code_layout, pe_code, first_text_view, third_text_view and
 * text_error. It builds the holder only if all five are found, and otherwise throws with the first
 * absent ID.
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
import com.renvovio.wxdoorbell.widget.PasswordEditText;

public final class FragmentInputCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout codeLayout;

    /**
     * Found under the ID pe_code and typed as the app's PasswordEditText, so the layout must
     * declare that widget there.
     */
    @NonNull
    public final PasswordEditText codeInput;

    @NonNull
    public final TextView titleText;

    /**
     * Found under third_text_view, the same ID that fragment_input_binding_info binds as
     * titleText; lookups never cross layouts because each searches only its own root.
     */
    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    public FragmentInputCodeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout codeLayout, @NonNull PasswordEditText codeInput,
            @NonNull TextView titleText, @NonNull TextView hintText, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.codeLayout = codeLayout;
        this.codeInput = codeInput;
        this.titleText = titleText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_input_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInputCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.code_layout;
            LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            // A plain EditText under pe_code would fail at this assignment with
            // ClassCastException, not with the missing-ID message.
            id = R.id.pe_code;
            PasswordEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            // The ID first_text_view is held as titleText and third_text_view as hintText; field
            // names do not mirror the IDs.
            id = R.id.first_text_view;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.third_text_view;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.text_error;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FragmentInputCodeBinding((LinearLayout) rootView, codeLayout, codeInput,
                    titleText, hintText, errorText);
        }
        // getResourceName yields the package:type/name form, so a failure on text_error produces a
        // message ending in id/text_error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
