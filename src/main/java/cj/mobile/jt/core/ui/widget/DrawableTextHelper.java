/*
 * Puts a drawable beside a TextView's text, either as an inline span over a leading space (nskType
 * 1) or as a left compound drawable with dp padding. In both modes the drawable is first sized
 * from a dp width and height pair.
 */
package cj.mobile.jt.core.ui.widget;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Pair;
import android.widget.TextView;

import cj.mobile.jt.common.utils.DensityUtils;

/**
 * 快捷封装图片文本
 */
public final class DrawableTextHelper {
    /**
     * 设置带图标的文字
     */
    public static void setTextWithDrawable(TextView textView, Drawable drawable, Pair bounds, String text, int nskType, int margin) {
        if (textView == null || drawable == null) return;

        // 根据预设宽高调整 Drawable 大小 (dp 转 px)
        float density = textView.getContext().getResources().getDisplayMetrics().density;

        // 设置 Bounds，使用传入的 width 和 height
        int width = (int) (((Float) bounds.first).floatValue() * density + 0.5f);
        int height = (int) (((Float) bounds.second).floatValue() * density + 0.5f);

        drawable.setBounds(0, 0, width, height);

        // The span covers indexes 0 to 1, the first of two leading spaces, so the drawable
        // replaces it and the second space separates it from the text. margin is not used in this
        // branch.
        if (1 == nskType) {
            String prefix = "  ";
            String fullText = prefix.concat(text);

            // 构造带 Drawable 的 Span
            SpannableString spannableString = new SpannableString(fullText);
            DrawableSpan drawableSpan = new DrawableSpan(drawable);

            // 将 Drawable 应用到文本第一个字符的位置
            spannableString.setSpan(drawableSpan, 0, prefix.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
        } else {
            // 普通模式
            textView.setText(text);
            textView.setCompoundDrawablePadding(DensityUtils.dpToPx(textView.getContext(), margin));
            // setCompoundDrawables draws the drawable at the bounds set above, not at its
            // intrinsic size.
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
