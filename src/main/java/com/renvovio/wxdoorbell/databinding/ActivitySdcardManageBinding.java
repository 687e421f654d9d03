/*
 * Inflates activity_sdcard_manage or wraps an existing root, then resolves six child views into
 * final fields for the SD card screen. The constructor is private, so instances come only from
 * bind, reached directly or through either inflate overload; every binding returned has all its
 * views found. The title-bar view is wrapped in its nested binding only after every lookup has
 * succeeded.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.LoadingView;

/**
 * Holds the views of the SD card screen: the title bar, the card's state, total and available
 * space, the format button and the loading view shown while the doorbell answers.
 */
public final class ActivitySdcardManageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Built in bind's return statement from the view with id title_bar.
     */
    @NonNull
    public final ItemTitleBarNormalBinding titleBar;

    @NonNull
    public final TextView sdStatusText;

    @NonNull
    public final TextView sdTotalText;

    @NonNull
    public final TextView sdAvailableText;

    @NonNull
    public final Button formatButton;

    @NonNull
    public final LoadingView loading;

    /**
     * Private, so the only way to reach it is through the lookups in bind.
     */
    private ActivitySdcardManageBinding(@NonNull LinearLayout rootView, @NonNull ItemTitleBarNormalBinding titleBar,
            @NonNull TextView sdStatusText, @NonNull TextView sdTotalText, @NonNull TextView sdAvailableText,
            @NonNull Button formatButton, @NonNull LoadingView loading) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.sdStatusText = sdStatusText;
        this.sdTotalText = sdTotalText;
        this.sdAvailableText = sdAvailableText;
        this.formatButton = formatButton;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySdcardManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root comes back unattached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySdcardManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so it can build the root's layout params; addView below
        // attaches it. With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_sdcard_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySdcardManageBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with id still set to that view's id, and the exception
        // below names it. For example, if format_button is absent, the four lookups before it
        // succeed and the message names format_button.
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.sd_status_text;
            TextView sdStatusText = ViewBindings.findChildViewById(rootView, id);
            if (sdStatusText == null) {
                break missingId;
            }
            id = R.id.sd_total_text;
            TextView sdTotalText = ViewBindings.findChildViewById(rootView, id);
            if (sdTotalText == null) {
                break missingId;
            }
            id = R.id.sd_available_text;
            TextView sdAvailableText = ViewBindings.findChildViewById(rootView, id);
            if (sdAvailableText == null) {
                break missingId;
            }
            id = R.id.format_button;
            Button formatButton = ViewBindings.findChildViewById(rootView, id);
            if (formatButton == null) {
                break missingId;
            }
            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // ItemTitleBarNormalBinding.bind runs only here, after all six lookups, so no nested
            // binding is made when this method throws. The cast throws ClassCastException for a
            // root that is not a LinearLayout.
            return new ActivitySdcardManageBinding((LinearLayout) rootView, ItemTitleBarNormalBinding.bind(titleBar),
                    sdStatusText, sdTotalText, sdAvailableText, formatButton, loading);
        }
        // getResourceName gives the package:type/entry form and throws Resources.NotFoundException
        // for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
