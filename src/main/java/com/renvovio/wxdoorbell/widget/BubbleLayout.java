package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A frame drawn as a speech bubble: a rounded box in the bubble colour with an arrow ("look") on
 * its top edge, lookPosition pixels from the left.
 */
public class BubbleLayout extends FrameLayout {

    public enum Look {TOP}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Look look = Look.TOP;
    private int bubbleColor = 0xFFFFFFFF;
    private int lookPosition;
    private final int lookSize;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        lookSize = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(getPaddingLeft(), getPaddingTop() + lookSize, getPaddingRight(), getPaddingBottom());
    }

    public Look getLook() {
        return look;
    }

    public void setLook(Look look) {
        this.look = look;
        invalidate();
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public int getLookPosition() {
        return lookPosition;
    }

    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = lookSize;
        paint.setColor(bubbleColor);
        canvas.drawRoundRect(new RectF(0, lookSize, getWidth(), getHeight()), radius, radius, paint);
        path.reset();
        path.moveTo(lookPosition - lookSize, lookSize);
        path.lineTo(lookPosition, 0);
        path.lineTo(lookPosition + lookSize, lookSize);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
