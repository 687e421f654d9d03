/*
 * Binds fragment_live_call_dialog, a LinearLayout root with two Buttons and two TextViews. bind
 * looks them up in a fixed order under accept_button, reject_button, time_text and message_text2.
 * It returns a holder whose final fields keep those references, or throws a NullPointerException
 * naming the first ID not found. inflate creates the view tree and passes it through the same bind
 * path.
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

/**
 * FragmentLiveCallDialogBinding类，用于布局绑定
 * 功能说明：
 * 1. 实现ViewBinding接口，提供类型安全的视图访问
 * 2. 绑定直播呼叫对话框的布局
 * 3. 包含对话框中的各种UI组件的引用（按钮、文本视图等）
 * 4. 支持动态加载和附加到父容器
 */
public final class FragmentLiveCallDialogBinding implements ViewBinding {
    @NonNull
    /** 根布局 */
    public final LinearLayout rootView;

    @NonNull
    /** 接受按钮 */
    public final Button acceptButton;

    @NonNull
    /** 拒绝按钮 */
    public final Button rejectButton;

    /**
     * Found under the ID time_text even though it is held as the title.
     */
    @NonNull
    /** 标题文本视图 */
    public final TextView titleText;

    /**
     * Found under message_text2; the numbered suffix must match the ID in the layout.
     */
    @NonNull
    /** 消息文本视图 */
    public final TextView messageText;

    /**
     * 构造函数
     *
     * @param rootView 根布局
     * @param acceptButton 接受按钮
     * @param rejectButton 拒绝按钮
     * @param titleText 标题文本视图
     * @param messageText 消息文本视图
     */
    public FragmentLiveCallDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button acceptButton, @NonNull Button rejectButton,
            @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.titleText = titleText;
        this.messageText = messageText;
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
    public static FragmentLiveCallDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching keeps the parent's layout parameters;
        // attachment happens below only when requested.
        View root = inflater.inflate(R.layout.fragment_live_call_dialog, parent, false);
        // With attachToParent true, parent is dereferenced, so a null parent is only allowed when
        // attachToParent is false.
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
    public static FragmentLiveCallDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The two Buttons share a type, so swapping accept_button and reject_button here would
            // still compile but swap the two fields.
            id = R.id.accept_button;
            Button acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.reject_button;
            Button rejectButton = ViewBindings.findChildViewById(rootView, id);
            if (rejectButton == null) {
                break missingId;
            }

            // The view under time_text is stored as titleText; renaming either the ID or the field
            // needs the other checked.
            id = R.id.time_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.message_text2;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The constructor takes two Buttons and then two TextViews, so arguments must stay in
            // this order; the cast needs a LinearLayout root.
            return new FragmentLiveCallDialogBinding((LinearLayout) rootView, acceptButton,
                    rejectButton, titleText, messageText);
        }
        // If accept_button is absent, the message names it even when later IDs are also absent,
        // because the block exits at the first failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
