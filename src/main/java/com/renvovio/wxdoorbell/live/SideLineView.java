/*
 * Custom view that draws, with one round-capped stroke paint, either a horizontal line across its
 * vertical middle or an upward chevron filling its bounds. Colour, stroke width and the starting
 * shape come from styled attributes read once in the constructor, where the paint is also built;
 * showLine and showChevron flip the shape and request a redraw.
 */
package com.renvovio.wxdoorbell.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvovio.wxdoorbell.R;

/**
 * 绘制横线或箭头的视图
 */
public class SideLineView extends View {

    public boolean horizontal; // true:水平线；false：箭头
    public Paint paint;
    public int color;
    public float strokeWidth;

    public SideLineView(Context context) {
        this(context, null);
    }

    public SideLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SideLineView, defStyleAttr, 0);
        // Attribute indexes: 0 is the colour (white by default), 1 the stroke width (10 px by
        // default), 2 the shape flag, which defaults to the chevron.
        horizontal = ta.getBoolean(2, false);
        color = ta.getColor(0, Color.WHITE);
        strokeWidth = ta.getDimension(1, 10);
        ta.recycle();

        initPaint();
    }

    public void showChevron() {
        horizontal = false;
        invalidate();
    }

    /**
     * Built once from color and strokeWidth, so assigning those fields later has no effect until
     * this runs again.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true); //抗锯齿
        paint.setStrokeWidth(strokeWidth);//线条宽度
        paint.setColor(color);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置线帽

        paint.setStyle(Paint.Style.STROKE); //设置空心
    }

    public void showLine() {
        horizontal = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Endpoints are inset by half the stroke width so the round caps stay inside the view.
        float strokePadding = paint.getStrokeWidth();
        if (horizontal) {
            canvas.drawLine(strokePadding / 2, getHeight() / 2f, getWidth() - strokePadding / 2, getHeight() / 2f, paint);
        } else {
            // Example: width 100, height 50 and stroke 10 draw from (5, 45) up to (50, 5) and back
            // down to (95, 45).
            canvas.drawLine(strokePadding / 2, getHeight() - strokePadding / 2, getWidth() / 2f, strokePadding / 2, paint);
            canvas.drawLine(getWidth() / 2f, strokePadding / 2, getWidth() - strokePadding / 2, getHeight() - strokePadding / 2, paint);
        }
    }
}
