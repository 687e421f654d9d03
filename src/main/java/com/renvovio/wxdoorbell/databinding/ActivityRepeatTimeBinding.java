/*
 * Binds the repeat-time layout into final fields: one check box and one row layout for each
 * weekday from Sunday to Saturday, plus a nested title bar. inflate creates activity_repeat_time
 * and always ends in bind. bind looks up the seven check boxes first, then the title bar, then the
 * seven layouts, and throws at the first id it cannot find. A binding returned from bind therefore
 * has all sixteen fields set, root included. The week runs Sunday to Saturday in the fields, the
 * lookups and the constructor's parameters.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

public final class ActivityRepeatTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Read from sunday_check_box; each weekday check box uses the matching day_check_box id.
     */
    @NonNull
    public final CheckBox sundayCheckBox;

    @NonNull
    public final CheckBox mondayCheckBox;

    @NonNull
    public final CheckBox tuesdayCheckBox;

    @NonNull
    public final CheckBox wednesdayCheckBox;

    @NonNull
    public final CheckBox thursdayCheckBox;

    @NonNull
    public final CheckBox fridayCheckBox;

    @NonNull
    public final CheckBox saturdayCheckBox;

    /**
     * Wraps the view with id title_bar; its inner views are resolved by
     * ItemTitleBarNormalBinding.bind.
     */
    @NonNull
    public final ItemTitleBarNormalBinding titleBarBinding;

    /**
     * Each day's row is found apart from that day's check box, by the matching day_layout id.
     */
    @NonNull
    public final LinearLayout sundayLayout;

    @NonNull
    public final LinearLayout mondayLayout;

    @NonNull
    public final LinearLayout tuesdayLayout;

    @NonNull
    public final LinearLayout wednesdayLayout;

    @NonNull
    public final LinearLayout thursdayLayout;

    @NonNull
    public final LinearLayout fridayLayout;

    @NonNull
    public final LinearLayout saturdayLayout;

    /**
     * Takes seven CheckBoxes and then seven LinearLayouts in a row, each group in
     * Sunday-to-Saturday order. Two swapped days of one type still compile and give the wrong
     * day's view.
     */
    public ActivityRepeatTimeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox sundayCheckBox,
            @NonNull CheckBox mondayCheckBox, @NonNull CheckBox tuesdayCheckBox, @NonNull CheckBox wednesdayCheckBox,
            @NonNull CheckBox thursdayCheckBox, @NonNull CheckBox fridayCheckBox,
            @NonNull CheckBox saturdayCheckBox, @NonNull ItemTitleBarNormalBinding titleBarBinding,
            @NonNull LinearLayout sundayLayout, @NonNull LinearLayout mondayLayout,
            @NonNull LinearLayout tuesdayLayout, @NonNull LinearLayout wednesdayLayout,
            @NonNull LinearLayout thursdayLayout, @NonNull LinearLayout fridayLayout,
            @NonNull LinearLayout saturdayLayout) {
        this.rootView = rootView;
        this.sundayCheckBox = sundayCheckBox;
        this.mondayCheckBox = mondayCheckBox;
        this.tuesdayCheckBox = tuesdayCheckBox;
        this.wednesdayCheckBox = wednesdayCheckBox;
        this.thursdayCheckBox = thursdayCheckBox;
        this.fridayCheckBox = fridayCheckBox;
        this.saturdayCheckBox = saturdayCheckBox;
        this.titleBarBinding = titleBarBinding;
        this.sundayLayout = sundayLayout;
        this.mondayLayout = mondayLayout;
        this.tuesdayLayout = tuesdayLayout;
        this.wednesdayLayout = wednesdayLayout;
        this.thursdayLayout = thursdayLayout;
        this.fridayLayout = fridayLayout;
        this.saturdayLayout = saturdayLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepeatTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root comes back unattached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRepeatTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so it can build the root's layout params; addView below
        // attaches it. With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_repeat_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRepeatTimeBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block and is reported by its id.
        int id;
        // For example, with every check box present but no wednesday_layout, the title bar is
        // bound and the Sunday to Tuesday layouts are found. The block is then left with id set to
        // R.id.wednesday_layout, which the message names.
        missingId: {
            id = R.id.sunday_check_box;
            // findChildViewById searches only below the root. If the root is not a ViewGroup,
            // every lookup returns null, and this first id, sunday_check_box, is the one reported.
            CheckBox sundayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (sundayCheckBox == null) {
                break missingId;
            }

            id = R.id.monday_check_box;
            CheckBox mondayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (mondayCheckBox == null) {
                break missingId;
            }

            id = R.id.tuesday_check_box;
            CheckBox tuesdayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (tuesdayCheckBox == null) {
                break missingId;
            }

            id = R.id.wednesday_check_box;
            CheckBox wednesdayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (wednesdayCheckBox == null) {
                break missingId;
            }

            id = R.id.thursday_check_box;
            CheckBox thursdayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (thursdayCheckBox == null) {
                break missingId;
            }

            id = R.id.friday_check_box;
            CheckBox fridayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (fridayCheckBox == null) {
                break missingId;
            }

            id = R.id.saturday_check_box;
            CheckBox saturdayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (saturdayCheckBox == null) {
                break missingId;
            }

            // Found as a plain View between the check box and layout lookups, then wrapped by the
            // nested binding below.
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Built before the seven layout lookups, so this nested binding is created even when a
            // later layout is missing and the method throws.
            ItemTitleBarNormalBinding titleBarBinding = ItemTitleBarNormalBinding.bind(titleBarView);

            id = R.id.sunday_layout;
            LinearLayout sundayLayout = ViewBindings.findChildViewById(rootView, id);
            if (sundayLayout == null) {
                break missingId;
            }

            id = R.id.monday_layout;
            LinearLayout mondayLayout = ViewBindings.findChildViewById(rootView, id);
            if (mondayLayout == null) {
                break missingId;
            }

            id = R.id.tuesday_layout;
            LinearLayout tuesdayLayout = ViewBindings.findChildViewById(rootView, id);
            if (tuesdayLayout == null) {
                break missingId;
            }

            id = R.id.wednesday_layout;
            LinearLayout wednesdayLayout = ViewBindings.findChildViewById(rootView, id);
            if (wednesdayLayout == null) {
                break missingId;
            }

            id = R.id.thursday_layout;
            LinearLayout thursdayLayout = ViewBindings.findChildViewById(rootView, id);
            if (thursdayLayout == null) {
                break missingId;
            }

            id = R.id.friday_layout;
            LinearLayout fridayLayout = ViewBindings.findChildViewById(rootView, id);
            if (fridayLayout == null) {
                break missingId;
            }

            id = R.id.saturday_layout;
            LinearLayout saturdayLayout = ViewBindings.findChildViewById(rootView, id);
            if (saturdayLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityRepeatTimeBinding((LinearLayout) rootView, sundayCheckBox, mondayCheckBox,
                    tuesdayCheckBox, wednesdayCheckBox, thursdayCheckBox, fridayCheckBox, saturdayCheckBox,
                    titleBarBinding, sundayLayout, mondayLayout, tuesdayLayout, wednesdayLayout, thursdayLayout,
                    fridayLayout, saturdayLayout);
        }
        // getResourceName gives the package:type/entry form and throws Resources.NotFoundException
        // for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
