/*
 * Inflates the region-selection layout, or wraps a root that already exists, and gives callers the
 * root LinearLayout and six child views as typed final fields. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and builds the object only when all six are
 * found; otherwise it throws, naming the first id it could not find. The layout and every id come
 * from the imported R class of the libpush package, so this layout has to be in that resource set.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRegionSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Read from the view with id back_button.
     */
    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SingleLineTextView confirmText;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the views as given and checks none of them; bind is the path that makes sure each one
     * was found.
     */
    public ActivityRegionSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imageButton,
            @NonNull EditText searchInput, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull SingleLineTextView confirmText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.confirmText = confirmText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is returned unattached and gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false lets the parent only build the root's layout params;
        // addView below then does the attaching. With attachToParent true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_region_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegionSelectBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block and is reported by its id.
        int id;
        // For example, if search_input is absent, back_button is found, id is left at
        // R.id.search_input, and the message ends with that id's full resource name.
        missingId: {
            id = R.id.back_button;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // These two ids are read from the imported com.renvovio.libpush R class.
            id = R.id.tv_confirm;
            SingleLineTextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityRegionSelectBinding((LinearLayout) rootView, imageButton, searchInput, refreshLayout,
                    recyclerView, confirmText, titleText);
        }
        // getResourceName gives the package:type/entry form and throws Resources.NotFoundException
        // for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
