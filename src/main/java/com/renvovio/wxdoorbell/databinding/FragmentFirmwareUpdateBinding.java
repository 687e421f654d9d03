/*
 * Binds fragment_firmware_update, whose LinearLayout root holds sixteen looked-up children: a
 * Button, an ImageView, two LinearLayouts, the app's LoadingView, a ProgressBar, a ScrollView and
 * eight TextViews. inflate creates the tree and passes it to bind. bind resolves each child by ID
 * in a fixed sequence and stops at the first one that is absent. It then passes every reference to
 * the constructor, which only stores them. The root is exposed twice, as rootView and as
 * container, so both fields refer to one view.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.LoadingView;

public final class FragmentFirmwareUpdateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Always the same object as rootView; it is set from the root and never searched for.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button button;

    /**
     * Found under the ID tv_fbo_switch_img, not a name that matches the field.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LinearLayout stepLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    /**
     * Found under the ID lockid_text; the ID and the field name do not match.
     */
    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView detailText;

    /**
     * Found under the ID txt_prompt; the ID and the field name do not match.
     */
    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView noteText;

    /**
     * No checks are made here, so code that calls the constructor directly must pass views in this
     * exact parameter order.
     */
    public FragmentFirmwareUpdateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull Button button, @NonNull ImageView icon,
            @NonNull LinearLayout panel, @NonNull LoadingView loadingView,
            @NonNull LinearLayout stepLayout, @NonNull LinearLayout infoLayout,
            @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
            @NonNull TextView titleText, @NonNull TextView versionText,
            @NonNull TextView statusText, @NonNull TextView progressText,
            @NonNull TextView detailText, @NonNull TextView sizeText, @NonNull TextView timeText,
            @NonNull TextView noteText) {
        this.rootView = rootView;
        this.container = container;
        this.button = button;
        this.icon = icon;
        this.panel = panel;
        this.loadingView = loadingView;
        this.stepLayout = stepLayout;
        this.infoLayout = infoLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.versionText = versionText;
        this.statusText = statusText;
        this.progressText = progressText;
        this.detailText = detailText;
        this.sizeText = sizeText;
        this.timeText = timeText;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_firmware_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFirmwareUpdateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself also serves as the container
            LinearLayout container = (LinearLayout) rootView;

            // Because container comes from the root and not from a lookup, it can never trigger
            // the missing-ID path; the first ID that can fail is this one.
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.tv_fbo_switch_img;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.panel;
            LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            // The numbered suffix in loading_view2 matters: a LoadingView under a different ID in
            // this layout would not be found.
            id = R.id.loading_view2;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.step_layout;
            LinearLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepLayout == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.pb_updating;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scroll_view2;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_text2;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The view under lockid_text becomes versionText, so renaming either side needs care.
            id = R.id.lockid_text;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // The view under txt_prompt becomes sizeText.
            id = R.id.txt_prompt;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.time_text2;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // Eight TextView parameters and three LinearLayout parameters share types, so swapping
            // two arguments still compiles but wires the wrong views; keep this order matched to
            // the constructor.
            return new FragmentFirmwareUpdateBinding((LinearLayout) rootView, container, button,
                    icon, panel, loadingView, stepLayout, infoLayout, progressBar, scrollView,
                    titleText, versionText, statusText, progressText, detailText, sizeText,
                    timeText, noteText);
        }
        // Only the first absent ID is reported, e.g. note_text alone is named even if several
        // earlier views were present and it was the last checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
