/*
 * Binds the remote-password layout. inflate creates activity_remote_password, and bind resolves
 * two check boxes, a nested title bar, four layouts, a loading view and two text views into final
 * fields. The lookups run in a fixed order, and the first absent id stops binding with an
 * exception that names it. rootContainer is not looked up: it is the root view itself, so it and
 * rootView refer to the same object.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.LoadingView;

public final class ActivityRemotePasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final ItemTitleBarNormalBinding titleBarBinding;

    /**
     * Read from the view with id second_layout.
     */
    @NonNull
    public final LinearLayout firstLayout;

    /**
     * Read from the view with id second_layout2.
     */
    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    /**
     * Read from the view with id fourth_layout2.
     */
    @NonNull
    public final LinearLayout fourthLayout;

    /**
     * The same object as rootView; bind fills both from one cast of the root.
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Read from the view with id txt_waiting_prompt.
     */
    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    public ActivityRemotePasswordBinding(@NonNull LinearLayout rootView, @NonNull CheckBox firstCheckBox,
            @NonNull CheckBox secondCheckBox, @NonNull ItemTitleBarNormalBinding titleBarBinding,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
            @NonNull LinearLayout rootContainer, @NonNull LoadingView loadingView,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.titleBarBinding = titleBarBinding;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.rootContainer = rootContainer;
        this.loadingView = loadingView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemotePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root comes back unattached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemotePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so it can build the root's layout params; addView below
        // attaches it. With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_remote_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemotePasswordBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block and is reported by its id.
        int id;
        // For example, if loading is absent, every earlier lookup succeeds and the title bar is
        // already bound, then the block is left with id set to R.id.loading and the message names
        // it.
        missingId: {
            id = R.id.first_check_box;
            CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = R.id.second_check_box;
            CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Built before the four layout lookups, so this nested binding exists even when one of
            // them then fails and the method throws.
            ItemTitleBarNormalBinding titleBarBinding = ItemTitleBarNormalBinding.bind(titleBarView);

            id = R.id.second_layout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.second_layout2;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.third_layout;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.fourth_layout2;
            LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            // Taken by a cast instead of findChildViewById, which searches only the root's
            // children and so could never return the root itself. A root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.loading;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.txt_waiting_prompt;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.second_text_view;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            return new ActivityRemotePasswordBinding((LinearLayout) rootView, firstCheckBox, secondCheckBox,
                    titleBarBinding, firstLayout, secondLayout, thirdLayout, fourthLayout, rootContainer, loadingView,
                    firstTextView, secondTextView);
        }
        // getResourceName gives the package:type/entry form and throws Resources.NotFoundException
        // for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
