/*
 * Binds fragment_image, a RelativeLayout root that contains the app's LoadingView under
 * loading_view3 and a PhotoView under pv. inflate creates the tree and delegates to bind. bind
 * resolves both children in that order and throws a NullPointerException naming the first absent
 * ID.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.LoadingView;
import com.renvovio.wxdoorbell.widget.scale_view.PhotoView;

public final class FragmentImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final PhotoView photoView;

    public FragmentImageBinding(@NonNull RelativeLayout rootView,
            @NonNull LoadingView loadingView, @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If loading_view3 is absent, pv is never looked up, and the error names
            // loading_view3.
            id = R.id.loading_view3;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.pv;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new FragmentImageBinding((RelativeLayout) rootView, loadingView, photoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
