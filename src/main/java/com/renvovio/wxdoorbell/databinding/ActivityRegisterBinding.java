/*
 * Binds the registration layout by inflating activity_register or wrapping an existing root, then
 * resolving eighteen child lookups into final fields. One of those lookups becomes a nested
 * ItemTitleBarNormalBinding. Both inflate overloads end in bind. bind checks each id in turn and
 * throws at the first one it cannot find, so a binding returned from it has every field set.
 * Several fields have names unlike their ids; the field comments give the id each one is read
 * from.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.PasswordEditText;

public final class ActivityRegisterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button confirmBtn;

    /**
     * Read from the view with id button2.
     */
    @NonNull
    public final Button nextButton;

    /**
     * Read from the view with id remember_check_box.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final EditText thirdEditText;

    /**
     * Read from the view with id imageView3.
     */
    @NonNull
    public final ImageView showPasswordImageView;

    @NonNull
    public final ImageView secondImageView;

    /**
     * Read from the view with id first_layout3.
     */
    @NonNull
    public final LinearLayout accountLayout;

    @NonNull
    public final LinearLayout codeLayout;

    /**
     * Read from the view with id third_layout2.
     */
    @NonNull
    public final LinearLayout passwordLayout;

    /**
     * Read from the view with id pe_code.
     */
    @NonNull
    public final PasswordEditText passwordInput;

    /**
     * Read from the view with id rl_service.
     */
    @NonNull
    public final RelativeLayout titleBarLayout;

    /**
     * Wraps the view with id title_bar_binding; the title bar's own children are resolved by
     * ItemTitleBarNormalBinding.bind, not by this class.
     */
    @NonNull
    public final ItemTitleBarNormalBinding titleBarBinding;

    @NonNull
    public final TextView firstTextView;

    /**
     * Read from the view with id text_view1.
     */
    @NonNull
    public final TextView agreementTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Read from the view with id text_error.
     */
    @NonNull
    public final TextView headingTextView;

    /**
     * Takes all nineteen values by position. Many share a type: four TextViews, three EditTexts,
     * four LinearLayouts including the root. Two swapped arguments of one type still compile and
     * label the wrong view, so bind passes them in the same order as its lookups.
     */
    public ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button confirmBtn,
            @NonNull Button nextButton, @NonNull CheckBox checkBox, @NonNull EditText firstEditText,
            @NonNull EditText secondEditText, @NonNull EditText thirdEditText, @NonNull ImageView showPasswordImageView,
            @NonNull ImageView secondImageView, @NonNull LinearLayout accountLayout,
            @NonNull LinearLayout codeLayout, @NonNull LinearLayout passwordLayout,
            @NonNull PasswordEditText passwordInput, @NonNull RelativeLayout titleBarLayout,
            @NonNull ItemTitleBarNormalBinding titleBarBinding, @NonNull TextView firstTextView,
            @NonNull TextView agreementTextView, @NonNull TextView thirdTextView, @NonNull TextView headingTextView) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.nextButton = nextButton;
        this.checkBox = checkBox;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.showPasswordImageView = showPasswordImageView;
        this.secondImageView = secondImageView;
        this.accountLayout = accountLayout;
        this.codeLayout = codeLayout;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.titleBarLayout = titleBarLayout;
        this.titleBarBinding = titleBarBinding;
        this.firstTextView = firstTextView;
        this.agreementTextView = agreementTextView;
        this.thirdTextView = thirdTextView;
        this.headingTextView = headingTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root comes back unattached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so it can build the root's layout params; addView below
        // attaches it. With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block and is reported by its id.
        int id;
        // For example, if code_layout is absent, the nine lookups before it succeed, id is left at
        // R.id.code_layout, and the exception message names that id.
        missingId: {
            id = R.id.confirm_btn;
            Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.button2;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.remember_check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.first_edit_text;
            EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstEditText == null) {
                break missingId;
            }

            id = R.id.second_edit_text;
            EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
            if (secondEditText == null) {
                break missingId;
            }

            id = R.id.third_edit_text;
            EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
            if (thirdEditText == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView showPasswordImageView = ViewBindings.findChildViewById(rootView, id);
            if (showPasswordImageView == null) {
                break missingId;
            }

            id = R.id.second_image_view;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.first_layout3;
            LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountLayout == null) {
                break missingId;
            }

            id = R.id.code_layout;
            LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.third_layout2;
            LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.pe_code;
            PasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.rl_service;
            RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.title_bar_binding;
            // Checked only as a plain View here; what sits inside it is left to the nested bind
            // below.
            View titleBarBinding = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBinding == null) {
                break missingId;
            }
            // The nested binding is built here, before the last four lookups, so it is created
            // even when one of those then fails and this method throws.
            ItemTitleBarNormalBinding binding_titleBarBinding = ItemTitleBarNormalBinding.bind(titleBarBinding);

            id = R.id.first_text_view;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.text_view1;
            TextView agreementTextView = ViewBindings.findChildViewById(rootView, id);
            if (agreementTextView == null) {
                break missingId;
            }

            id = R.id.third_text_view;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.text_error;
            TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
            if (headingTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityRegisterBinding((LinearLayout) rootView, confirmBtn, nextButton, checkBox,
                    firstEditText, secondEditText, thirdEditText, showPasswordImageView, secondImageView, accountLayout,
                    codeLayout, passwordLayout, passwordInput, titleBarLayout, binding_titleBarBinding, firstTextView,
                    agreementTextView, thirdTextView, headingTextView);
        }
        // getResourceName gives the package:type/entry form and throws Resources.NotFoundException
        // for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
