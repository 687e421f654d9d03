/*
 * Animates ripple circles that grow from the view centre and fade, then draws a filled centre disc
 * with the lock drawable on top. radii and alphas are parallel lists with one entry per ripple,
 * oldest at index 0. Each onDraw both draws and advances them, so every redraw is one animation
 * step. The next frame is scheduled only while running is true. The centre coordinates come from
 * onSizeChanged.
 */
package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvovio.wxdoorbell.R;

import java.util.ArrayList;
import java.util.List;

public class CirclePippleLineView extends View {
    public float centerX;
    public float centerY;

    public boolean filled;

    /**
     * Each instance keeps its own ripple colour, read from its attributes at construction.
     */
    public int color;//波点的颜色
    public Paint paint;
    public int duration;//波点的最大半径
    public float alphaStep;//半径每增加1透明度减小的步长
    public int spacing;//波点之间的间距
    public List<Float> radii = new ArrayList<>();//每个圆波点的半径
    public List<Integer> alphas = new ArrayList<>();//每个波点的透明度

    public int maxRipples = 10;//最大波点数量
    public boolean running = false;//动画是否在运行

    public Paint centerPaint;
    public Bitmap bitmap;
    public int centerRadius;//中心圆的半径

    public CirclePippleLineView(Context context) {
        this(context, null);
    }

    public CirclePippleLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePippleLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices: 0 centre radius, 1 filled, 2 spacing, 3 colour, 4 duration.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpreadViewLine);

        color = ta.getColor(3, Color.BLUE);
        spacing = ta.getInteger(2, 100);
        filled = ta.getBoolean(1, true);
        duration = ta.getInteger(4, 800 / 2);
        centerRadius = ta.getInteger(0, 50);
        ta.recycle();
        init();
    }

    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        // filled is read before init runs, so the paint style matches the attribute.
        if (filled) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
        }

        // Alpha falls linearly as the radius approaches duration; with the default 400 the step is
        // 0.6375 per pixel.
        alphaStep = 255.f / duration;

        // Starts with one ripple at radius 0 and full opacity; onDraw reads the last entry, and
        // removal leaves at least nine, so the lists are never empty.
        alphas.add(255);
        radii.add(0f);

        centerPaint = new Paint();
        centerPaint.setColor(color);
        centerPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (running) {
            postInvalidateDelayed(3);
        }
        paint.setColor(color);
        for (int i = 0; i < radii.size(); i++) {
            Integer alpha = alphas.get(i);
            paint.setAlpha(alpha);

            Float radius = radii.get(i);
            // The first two ripples get stroke widths 2 and 3, and later ones reuse 3; in FILL
            // mode the width has no effect.
            if (i < 2) {
                paint.setStrokeWidth(i + 2);
            }
            canvas.drawCircle(centerX, centerY, radius, paint);
            //波点未超出最大半径，则增加波点圆的半径和减小透明度
            if (radius < duration) {
                // Alpha is taken from the radius before this step, then the radius grows by 2; at
                // the default duration a ripple stops at radius 400 with alpha 1.
                alphas.set(i, (int)(255 - (alphaStep * radius)));
                radii.set(i, radius + 2);
            }
        }

        //最大波点数量超出，则去除最大半径的波点圆
        if (radii.size() >= maxRipples) {
            alphas.remove(0);
            radii.remove(0);
        }
        // Radii step by 2 from 0, so the newest ripple reaches spacing exactly after spacing/2
        // frames (50 at the default 100), and then a new one starts.
        if (radii.get(radii.size() - 1) == spacing) {
            alphas.add(255);
            radii.add(0f);
        }
        canvas.drawCircle(centerX, centerY, centerRadius, centerPaint);

        //获取原始图片
        bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.lock);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //根据比例,计算期望的宽高,这里设置为50
        float scale = width / (float)height;
        int expectWidth = 50;
        int expectHeight = 50;

        if (width > height) {
            expectHeight = (int)(expectWidth / scale);
        } else {
            expectWidth = (int)( expectHeight * scale);
        }

        bitmap = Bitmap.createScaledBitmap(bitmap, expectWidth, expectHeight, false);
        float bitmapX = centerX - bitmap.getWidth() / 2f;
        float bitmapY = centerY - bitmap.getHeight() / 2f;
        canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }
}
