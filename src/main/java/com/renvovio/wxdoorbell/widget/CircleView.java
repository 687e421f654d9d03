/*
 * Fills a circle in a single colour, read from attributes, centred in the view. The size from
 * onSizeChanged is stored for onDraw to use.
 */
package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvovio.wxdoorbell.R;

public class CircleView extends View {

    public Paint paint;
    public float radius;
    public int width;
    public int height;

    public CircleView(Context context) {
        this(context, null, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CircleViewStyle, defStyleAttr, 0);
        // The colour is read as a raw int from attribute index 0; the default expression evaluates
        // to 0, which is fully transparent.
        int color = array.getInt(0, 0x00FFFFFF & 0x00);
        array.recycle();

        if (paint != null) {
            // Replaces the colour that initPaint set, since initPaint runs before the attributes
            // are read.
            paint.setColor(color);
          }
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(0x00FFFFFF & 0x00);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(width / 2, height / 2, radius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is half the larger side, so on a non-square view the circle reaches past the
        // shorter side: 200×100 gives radius 100, centred at (100, 50).
        radius = (float)(
                w > h ? w : h) / 2.0f;
        width = w;
        height = h;
    }
}
