/*
 * Binds fragment_events, whose root is a RelativeLayout rather than a LinearLayout. bind looks up
 * three children in order: a LinearLayout stored as container under the ID edit_name, a
 * RecyclerView under rv and a SmartRefreshLayout under refresh_layout. inflate only inflates the
 * layout and then goes through bind, so both entry points run the same checks and fail on the
 * first absent ID.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEventsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under the ID edit_name; the field name and the ID differ, so search the layout by ID
     * when changing it.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentEventsBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The generic result is cast at this assignment, so a view with this ID that is not a
            // LinearLayout throws ClassCastException rather than taking the missing-ID path.
            id = R.id.edit_name;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; passing a view from another layout with the same
            // child IDs still fails at this cast.
            return new FragmentEventsBinding((RelativeLayout) rootView, container, recyclerView,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
