/*
 * Animates up to eight ripple rings that expand from the edge of a filled core circle of radius
 * baseRadius at the view centre. The parallel lists radii and alphas hold one ripple each, oldest
 * first. Every onDraw draws the ripples, advances them, adds or drops one, and posts the next
 * frame after frameDelay, so the animation keeps running for as long as the view is drawn.
 */
package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.R;

import java.util.ArrayList;
import java.util.List;

public class CirclePippleView extends View {
    public float centerX;
    public float centerY;
    public Paint centerPaint;
    public Paint ripplePaint;

    public int baseRadius = 100;//基本圆半径，波点放大的基础
    public int speed = 5;//波点扩散速度，也是透明度变换的速度
    public int spawnRadius = 80;//每次衍生一个波点的步长（即增加多少圆半径衍生一个波点）

    /**
     * Integer division gives 33 ms, about 30 frames per second.
     */
    public int frameDelay = 1000 / 30;//渲染帧间隔

    public List<Integer> radii = new ArrayList<>();//保存所有波点的半径长度

    public List<Integer> alphas = new ArrayList<>();//保存所有波点的透明度

    public boolean running = true;
    public CirclePippleView(Context context) {
        this(context, null);
    }

    public CirclePippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices: 0 core colour, 2 speed, 3 spawn radius, 4 base radius, 5 ripple
        // colour; each falls back to the field default or the theme colour.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpreadView, defStyleAttr, 0);
        baseRadius = ta.getInt(4, baseRadius);
        spawnRadius = ta.getInt(3, spawnRadius);

        int coreColor = ta.getColor(0, ContextCompat.getColor(context, R.color.colorTheme));
        int ripplesColor = ta.getColor(5, ContextCompat.getColor(context, R.color.colorTheme));

        speed = ta.getInt(2, speed);

        ta.recycle();

        centerPaint = new Paint();
        centerPaint.setColor(coreColor);
        centerPaint.setAntiAlias(true);

        alphas.add(255);
        radii.add(0);

        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setAlpha(255);
        ripplePaint.setColor(ripplesColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //计算每个波点圆的放大半径和透明度
        for (int i =0; i < radii.size(); i++) {
            int alpha = alphas.get(i);
            ripplePaint.setAlpha(alpha);

            int currentRadius = radii.get(i);
            // The drawn radius is the ripple's offset plus baseRadius, so a new ripple starts at
            // the core's edge.
            canvas.drawCircle(centerX, centerY, baseRadius + currentRadius, ripplePaint);

            //到达一定透明度，则不再扩展圆半径(即不需要再计算)
            if (running && alpha > 0 && currentRadius < 300) {

                // Alpha drops by speed but not below 1, so alpha > 0 stays true and growth ends
                // only at offset 300 or when running is false; at speed 5 a ripple reaches alpha 1
                // after 51 frames.
                alphas.set(i, alpha - speed > 0 ? alpha - speed : 1);

                radii.set(i, currentRadius + speed);
            }
        }

        // With the defaults, the newest ripple passes 80 at offset 85, after 17 frames, and a new
        // one starts.
        if (radii.get(radii.size() - 1) > spawnRadius) {
            radii.add(0);
            alphas.add(255);
        }

        // Dropping the oldest ripple at eight keeps the lists bounded and non-empty.
        if (radii.size() >= 8) {
            alphas.remove(0);
            radii.remove(0);
        }
        canvas.drawCircle(centerX, centerY, baseRadius, centerPaint);
        postInvalidateDelayed(frameDelay);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }
}
