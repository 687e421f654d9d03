/*
 * Draws a string in a custom view, splitting it into lines on newline characters. The block of
 * lines is centred vertically inside the padding, and each line is aligned left, centre or right.
 * onMeasure sizes the view to its widest line and to the line count times the font's line height,
 * plus padding, within the parent's limits. The text is drawn in a solid colour or, when
 * gradientEnabled is true, in a horizontal or vertical linear gradient spanning the view;
 * updateShader rebuilds that gradient only when the view size changes. All drawing and measuring
 * share one Paint, which the setters update before asking for a relayout or a redraw.
 */
package com.renvovio.wxdoorbell.nfc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class AlignTextView extends View {

    public enum TextAlign {
        LEFT, CENTER, RIGHT
    }

    /**
     * Shared by onMeasure and onDraw, so a size change must reach this Paint before the next
     * measure pass.
     */
    public Paint paint;
    /**
     * setText maps null to the empty string, so the isEmpty calls in onDraw and onMeasure can rely
     * on this being non-null.
     */
    public String text = "";
    public float textSize = 50; // 文字大小，单位为像素
    public TextAlign textAlign = TextAlign.CENTER; // 默认居中对齐
    public int textColor = Color.BLACK; // 文字颜色

    /**
     * Cached shader, reused by updateShader for as long as the size still equals lastWidth and
     * lastHeight.
     */
    public LinearGradient gradient;
    public boolean gradientEnabled = false;
    public int gradientStartColor = Color.RED;
    public int gradientEndColor = Color.BLUE;
    /**
     * True gives a left-to-right gradient; false gives a top-to-bottom one.
     */
    public boolean horizontal = true;

    // 记录上次绘制的大小，避免不必要的Shader重建
    public int lastWidth = -1;
    /**
     * Starting at -1 makes the first real positive size differ, so the first draw always builds a
     * shader.
     */
    public int lastHeight = -1;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Runs from the constructor, so paint exists before any setter or measure pass; it copies the
     * current textSize and textColor fields.
     */
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 启用抗锯齿，使文字渲染更平滑
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    // 更新渐变效果
    public final void updateShader() {
        // With the gradient off, the paint keeps whatever shader it already has; only setTextColor
        // clears it.
        if (!gradientEnabled) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        // 宽高未初始化时不处理
        if (width <= 0 || height <= 0) {
            return;
        }

        // 宽高未改变时复用已有Shader
        if (width == lastWidth && height == lastHeight && gradient != null) {
            paint.setShader(gradient);
            return;
        }

        lastWidth = width;
        lastHeight = height;

        // The endpoints span the whole view, including padding, not only the text area.
        if (horizontal) {
            // 水平渐变 - 应该覆盖整个宽度
            gradient = new LinearGradient(
                    0, 0,           // 起始坐标 (左上角)
                    width, 0,       // 结束坐标 (右上角)
                    gradientStartColor,
                    gradientEndColor,
                    Shader.TileMode.CLAMP);
        } else {
            // 垂直渐变 - 应该覆盖整个高度
            gradient = new LinearGradient(
                    0, 0,           // 起始坐标 (左上角)
                    0, height,      // 结束坐标 (左下角)
                    gradientStartColor,
                    gradientEndColor,
                    Shader.TileMode.CLAMP);
        }

        paint.setShader(gradient);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty text draws nothing, and the shader is not updated either.
        if (!text.isEmpty()) {
            // 更新渐变（如果启用）
            updateShader();

            // 按换行符分割文字
            String[] lines = text.split("\n", -1);

            // 计算文字的总高度
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Line height runs from top to bottom, the font's full extent, so consecutive lines
            // cannot overlap. For example, a top of -46 and a bottom of 13 give 59 px per line.
            float lineHeight = fontMetrics.bottom - fontMetrics.top;
            // The split limit of -1 keeps trailing empty strings, so "a\n" counts as two lines and
            // reserves twice the height.
            float totalHeight = lineHeight * lines.length;

            // 可用区域的宽度和高度（扣除内边距）
            int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

            // 起始 Y 坐标（文字的第一行基线），确保垂直居中
            float startY = getPaddingTop() + (availableHeight - totalHeight) / 2 - fontMetrics.ascent;

            // The first baseline is the top of the centred block minus ascent, which is negative.
            // For example, with no padding, a height of 200, two 59 px lines and an ascent of -44:
            // (200 - 118) / 2 = 41, and 41 + 44 = 85. Text taller than the area makes the offset
            // negative, so the first lines start above the top padding.
            for (String line : lines) {
                // 计算当前行的宽度
                float lineWidth = paint.measureText(line);
                float startX;

                switch (textAlign) {
                    case LEFT:
                        startX = getPaddingLeft();
                        break;
                    case RIGHT:
                        // The line ends at the right padding edge; a line wider than the area
                        // starts left of the left padding.
                        startX = getPaddingLeft() + availableWidth - lineWidth;
                        break;
                    // CENTER is also the fallback. For example, an available width of 300 and a
                    // line of 100 give startX = paddingLeft + 100.
                    case CENTER:
                    default:
                        // 计算居中位置
                        startX = getPaddingLeft() + (availableWidth - lineWidth) / 2;
                        break;
                }

                // 绘制当前行
                canvas.drawText(line, startX, startY, paint);

                // 更新行的 Y 坐标
                startY += lineHeight;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Padding counts even for empty text, so an empty view measures as its padding alone.
        int desiredWidth = getPaddingLeft() + getPaddingRight();
        int desiredHeight = getPaddingTop() + getPaddingBottom();

        if (!text.isEmpty()) {
            // 按换行符分割文字
            String[] lines = text.split("\n", -1);

            // 计算文字的最大宽度和总高度
            float maxWidth = 0;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Uses the same line height and the same split rule as onDraw, so the measured height
            // matches the drawn block.
            float lineHeight = fontMetrics.bottom - fontMetrics.top;

            for (String line : lines) {
                float currentWidth = paint.measureText(line);
                if (currentWidth > maxWidth) {
                    maxWidth = currentWidth;
                }
            }

            // 宽度为文字的最大宽度加上内边距
            desiredWidth += (int) Math.ceil(maxWidth);

            // 高度为文字的总高度加上内边距
            desiredHeight += (int) Math.ceil(lineHeight * lines.length);
        }

        // 非 EXACTLY 模式时，使用计算的尺寸；AT_MOST 时不超过给定大小（UNSPECIFIED 的大小不是上限）
        int measuredWidth = (widthMode == MeasureSpec.EXACTLY) ? widthSize
                : (widthMode == MeasureSpec.AT_MOST) ? Math.min(desiredWidth, widthSize) : desiredWidth;
        // For example, a desired height of 120 under AT_MOST 100 gives 100, while under
        // UNSPECIFIED 100 it gives 120.
        int measuredHeight = (heightMode == MeasureSpec.EXACTLY) ? heightSize
                : (heightMode == MeasureSpec.AT_MOST) ? Math.min(desiredHeight, heightSize) : desiredHeight;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    // 设置文字内容
    public void setText(String text) {
        // Layout is requested every time, because new text can change the line count and the
        // widest line.
        this.text = text != null ? text : "";
        requestLayout(); // 重新测量和布局
        invalidate(); // 触发重绘
    }

    // 设置文字大小
    public void setTextSize(float size) {
        // An unchanged size skips both passes; a new size affects measuring as well as drawing.
        if (this.textSize != size) {
            this.textSize = size;
            paint.setTextSize(textSize);
            requestLayout();
            invalidate();
        }
    }

    // 设置对齐方式
    public void setTextAlign(TextAlign align) {
        // Only a redraw is needed, since alignment moves lines within the width without changing
        // the measured size.
        if (this.textAlign != align) {
            this.textAlign = align;
            invalidate(); // 触发重绘
        }
    }

    // 设置文字颜色
    public void setTextColor(int color) {
        // 单色模式：禁用渐变
        gradientEnabled = false;
        // Switches gradient mode off; to use a gradient again, gradientEnabled must be set true,
        // and the next draw then reapplies the cached or rebuilt shader.
        this.textColor = color;
        paint.setColor(color);
        paint.setShader(null); // 清除渐变效果
        invalidate();
    }
}
