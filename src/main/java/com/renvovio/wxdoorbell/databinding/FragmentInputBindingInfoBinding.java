/*
 * Binds fragment_input_binding_info, a LinearLayout root with a Button, an EditText and two
 * TextViews. bind looks them up in a fixed order under the IDs button2, input, third_text_view and
 * subtitle_text3, and stops at the first ID it cannot find. inflate only creates the tree and
 * routes it through bind, so both entry points share the same checks. The holder's fields are
 * final and set once by the constructor.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;

/**
 * FragmentInputBindingInfoBinding类，用于Fragment的布局绑定
 * 功能说明：
 * 1. 实现ViewBinding接口，提供类型安全的视图访问
 * 2. 绑定输入绑定信息的Fragment布局
 * 3. 包含各种UI组件的引用（按钮、输入框、文本视图等）
 * 4. 支持动态加载和附加到父容器
 */
public final class FragmentInputBindingInfoBinding implements ViewBinding {
    @NonNull
    /** 根布局 */
    public final LinearLayout rootView;

    /**
     * Found under the ID button2; the ID does not follow the field name.
     */
    @NonNull
    /** 提交按钮 */
    public final Button submitButton;

    @NonNull
    /** 输入框 */
    public final EditText input;

    /**
     * Found under third_text_view; another layout binds the same ID under another field, but each
     * lookup searches only inside its own root.
     */
    @NonNull
    /** 标题文本视图 */
    public final TextView titleText;

    @NonNull
    /** 副标题文本视图 */
    public final TextView subtitleText;

    /**
     * 构造函数
     *
     * @param rootView 根布局
     * @param submitButton 提交按钮
     * @param input 输入框
     * @param titleText 标题文本视图
     * @param subtitleText 副标题文本视图
     */
    public FragmentInputBindingInfoBinding(@NonNull LinearLayout rootView,
            @NonNull Button submitButton, @NonNull EditText input, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.input = input;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    /**
     * 获取根布局
     *
     * @return 根布局
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    /**
     * 加载布局并绑定各个视图，可指定父容器和是否附加到父容器
     *
     * @param inflater 布局加载器
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return 绑定后的布局绑定对象
     */
    public static FragmentInputBindingInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching keeps the parent's layout parameters;
        // attachment happens below only when requested.
        View root = inflater.inflate(R.layout.fragment_input_binding_info, parent, false);
        // With attachToParent true, parent is dereferenced here, so a null parent is only allowed
        // when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /**
     * 绑定布局中的各个视图
     *
     * @param rootView 根布局视图
     * @return 绑定后的布局绑定对象
     */
    public static FragmentInputBindingInfoBinding bind(@NonNull View rootView) {
        // id is set before each search, so after a break it still holds the ID that failed; that
        // ID is then reported in the message.
        int id;
        missingId: {
            id = R.id.button2;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            // A view found here that is not a TextView throws ClassCastException at this
            // assignment rather than taking the missing-ID path.
            id = R.id.third_text_view;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text3;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentInputBindingInfoBinding((LinearLayout) rootView, submitButton, input, titleText, subtitleText);
        }
        // Only the first absent ID is named; if both third_text_view and subtitle_text3 are
        // absent, the message reports third_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
