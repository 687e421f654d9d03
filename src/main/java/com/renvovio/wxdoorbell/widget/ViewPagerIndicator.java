package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A row of page marks (its children) with a bar under them that follows the pager as it scrolls.
 */
public class ViewPagerIndicator extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private float offset;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFF3E8BFF);
    }

    /** Called from the pager's onPageScrolled. */
    public void scroll(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (position >= getChildCount()) return;
        View child = getChildAt(position);
        float left = child.getLeft() + child.getWidth() * offset;
        float h = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - h, left + child.getWidth(), getHeight(), paint);
    }
}
