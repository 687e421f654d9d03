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

/**
 * Holds the views of the registration screen, including the nested binding of the included title
 * bar. Every field is required and is resolved once in bind.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final EditText thirdEditText;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout codeLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final PasswordEditText passwordInput;

    @NonNull
    public final RelativeLayout titleBarLayout;

    @NonNull
    public final ItemTitleBarNormalBinding titleBarBinding;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    /**
     * Several parameters share a type, so the argument order must match the field order. Swapping
     * two EditTexts or TextViews still compiles but binds the wrong views.
     */
    public ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button confirmBtn,
            @NonNull Button secondButton, @NonNull CheckBox checkBox, @NonNull EditText firstEditText,
            @NonNull EditText secondEditText, @NonNull EditText thirdEditText, @NonNull ImageView firstImageView,
            @NonNull ImageView secondImageView, @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout codeLayout, @NonNull LinearLayout thirdLayout,
            @NonNull PasswordEditText passwordInput, @NonNull RelativeLayout titleBarLayout,
            @NonNull ItemTitleBarNormalBinding titleBarBinding, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.secondButton = secondButton;
        this.checkBox = checkBox;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.firstLayout = firstLayout;
        this.codeLayout = codeLayout;
        this.thirdLayout = thirdLayout;
        this.passwordInput = passwordInput;
        this.titleBarLayout = titleBarLayout;
        this.titleBarBinding = titleBarBinding;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added by hand, so bind always receives the inflated
        // root and never the parent. Parent must be non-null when attachToParent is true.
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
        // Lookups run in field order and stop at the first missing view. Only that view's id
        // reaches the exception message, so later missing views stay hidden until it is fixed.
        missingId: {
            id = R.id.confirm_btn;
            Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.button2;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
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
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = R.id.second_image_view;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.first_layout3;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.code_layout;
            LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.third_layout2;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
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
            // The included title bar is found as a plain View. The null check here covers only the
            // include's own root.
            View titleBarBinding = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBinding == null) {
                break missingId;
            }
            // The title bar is wrapped in its own binding, which resolves the children inside the
            // include.
            ItemTitleBarNormalBinding binding_titleBarBinding = ItemTitleBarNormalBinding.bind(titleBarBinding);

            id = R.id.first_text_view;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.text_view1;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.third_text_view;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.text_error;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a LinearLayout.
            return new ActivityRegisterBinding((LinearLayout) rootView, confirmBtn, secondButton, checkBox,
                    firstEditText, secondEditText, thirdEditText, firstImageView, secondImageView, firstLayout,
                    codeLayout, thirdLayout, passwordInput, titleBarLayout, binding_titleBarBinding, firstTextView,
                    secondTextView, thirdTextView, fourthTextView);
        }
        // getResourceName turns the int id into its package:type/name form, so the message names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
