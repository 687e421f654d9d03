/*
 * Binds the fragment_event_record_up layout, a LinearLayout root with one Button, one ImageView
 * and one TextView found under the IDs button6, image2 and text2. inflate builds the view tree and
 * passes it to bind. bind searches for the three children in that fixed order and returns a holder
 * with final references, or throws as soon as one is absent.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class FragmentEventRecordUpBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public FragmentEventRecordUpBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull ImageView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventRecordUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout parameters; attachment
        // happens below only on request.
        View root = inflater.inflate(R.layout.fragment_event_record_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventRecordUpBinding bind(@NonNull View rootView) {
        int id;
        // If button6 is absent, the message names button6 even when image2 and text2 are also
        // absent, because the later lookups do not run.
        missingId: {
            id = R.id.button6;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new FragmentEventRecordUpBinding((LinearLayout) rootView, button, image, text);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so a failure on
        // text2 yields a message ending in id/text2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
