/*
 * Shows a seconds countdown as a ring of 100 dots, an arc for the remaining share of totalSeconds,
 * and the number with an "s" unit in the centre. start sets the remaining seconds and runs a
 * main-looper Handler that ticks once a second; each tick decrements, redraws, and calls the
 * listener when the count reaches zero. stop clears pending ticks and drops the handler, and it
 * runs when the view is hidden or detached. The view is always size×size, with every drawing
 * dimension scaled by size/263.
 */
package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.renvovio.wxdoorbell.R;

import java.util.Locale;

public class CountdownView extends View {
    /**
     * 画笔，用于绘制秒数
     */
    public Paint textPaint;
    /**
     * 秒数的宽度
     */
    public float timeWidth;
    /**
     * 秒数单位宽度
     */
    public float unitWidth;
    /**
     * 画笔，用于绘制圆形刻度及进度
     */
    public Paint arcPaint;

    /**
     * 画笔，用于绘制秒数单位
     */
    public Paint unitPaint;

    /**
     * Reusable buffer holding one dot's x and y, which drawDots rotates in place.
     */
    public float[] dotPoints;
    /**
     * 绘制圆弧时可用的矩形区域，用于独立计算每次绘制
     */
    public RectF arcBounds;

    /**
     * 旋转变换，用于标记偏移的变换矩阵
     */
    public Matrix rotateMatrix;

    /**
     * Created on demand by start and set back to null by stop; while it is null no tick is
     * pending.
     */
    public Handler handler = null;
    public CountdownListener listener = null;

    public final int ringColor;
    public final int size;
    public final int arcColor;
    public final int textColor;
    /** 记数总秒数 */
    public int totalSeconds = 60;
    /** 当前剩余秒数 */
    public int remainingSeconds = 60;
    /** 当前剩余秒数文本 */
    public String timeText = "00";

    public interface CountdownListener {
        public void onCountdownFinish();
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = getContext().obtainStyledAttributes(
                attrs, R.styleable.CountdownViewStyle, defStyleAttr, 0);
        // Attribute indices: 0 ring colour, 1 arc colour, 2 text colour (all as raw ints), 3 size
        // in pixels with a default of 200.
        ringColor = ta.getInt(0, 0xFFAFB3B4);
        size = ta.getDimensionPixelSize(3, 200);
        arcColor = ta.getInt(1, 0xFFF1A33C);
        textColor = ta.getInt(2, 0xFFFFFFFF);
        ta.recycle();

        // initPaints uses size, so it must run after the attributes are read.
        initPaints();
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        listener = countdownListener;
    }

    /**
     * Compute the size of the View
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored, so the view is always size pixels on each side.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor's visibility changes, so hiding a parent stops the
        // countdown; becoming visible again does not restart it.
        if (visibility == VISIBLE) {
            return;
        }
        stop();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 外部刻度线
        drawDots(canvas);
        // 进度圆弧
        drawArc(canvas);
        // 秒数文本
        drawText(canvas);
    }

    /**
     * Draw the external dots
     */
    public final void drawDots(Canvas canvas) {
        rotateMatrix.reset();
        // Each mapPoints call rotates the point a further 3.6° about the centre, so 100 iterations
        // cover the full circle and the last dot lands back at the top.
        rotateMatrix.setRotate(3.6f, size / 2f, size / 2f);
        float strokeWidth = 4f * size / 263;
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(ringColor);
        dotPoints[0] = size / 2f;
        // The start point is top centre, inset by half the stroke plus size/263 so the dot is not
        // cut off at the edge.
        dotPoints[1] = strokeWidth / 2f + size * 1f / 263;
        for (int i = 0; i < 100; i++) {
            rotateMatrix.mapPoints(dotPoints);
            canvas.drawPoint(dotPoints[0], dotPoints[1], arcPaint);
        }
    }

    /**
     * Draw the arc representing the countdown progress
     */
    public final void drawArc(Canvas canvas) {
        // 第3个参数为绘制的圆弧的角度范围
        float strokeWidth = 6f * size / 263 / 2f;
        arcPaint.setStrokeWidth(strokeWidth * 2f);
        arcPaint.setColor(arcColor);

        arcBounds.set(0 + strokeWidth, 0 + strokeWidth, size - strokeWidth, size - strokeWidth);
        float percent = remainingSeconds * 1f / totalSeconds;
        // The negative sweep runs counter-clockwise from the top, so 30 of 60 seconds left gives
        // 180°. start changes only remainingSeconds, so the share is measured against
        // totalSeconds.
        canvas.drawArc(arcBounds, -90, -(percent * 360), false, arcPaint);
    }

    /**
     * Draw the countdown time in the center of view
     */
    public final void drawText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // The number and unit are centred together horizontally, with the unit drawn right after
        // timeWidth.
        float baseLineX = size / 2f - timeWidth / 2f - unitWidth / 2f;
        // top is negative and bottom positive, so this baseline centres the font's full height on
        // the view centre.
        float baseLineY =  size / 2f - (top + bottom) / 2f;
        textPaint.setShadowLayer(5.0F, 0.0F, 3.0F, 0xFFCCCCCC);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(timeText, baseLineX, baseLineY, textPaint);

        unitPaint.setShadowLayer(5.0F, 0.0F, 3.0F, 0xFFCCCCCC);
        canvas.drawText("s", baseLineX + timeWidth, baseLineY, unitPaint);
    }

    /**
     * Initialize Paint and obtain relative measurements (i.e:The length of a string of characters in pixels)
     */
    public final void initPaints() {
        // 预置进度圆环
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        // 圆弧
        arcPaint.setStyle(Paint.Style.STROKE);
        // 使两端的绘制的弧带圆头
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        // 预置秒数
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        float textSize = 100 * size / 263f;
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        timeWidth = textPaint.measureText("00");

        // 预置时间单位：s
        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setStyle(Paint.Style.FILL);
        float unitSize = 50 * size / 263f;
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(textColor);
        unitWidth = unitPaint.measureText("s");

        rotateMatrix = new Matrix();
        arcBounds = new RectF();
        dotPoints = new float[2];
    }

    /**
     * Refresh the countdown text
     */
    public final void updateText() {
        // Three digits from 100 up, otherwise two with zero padding: 125 gives "125" and 7 gives
        // "07". timeWidth is measured on a fixed sample so the layout does not shift as the digits
        // change.
        if (remainingSeconds / 100 > 0) {
            timeText = String.format(Locale.ENGLISH, "%03d", remainingSeconds);
            timeWidth = textPaint.measureText("000");
        } else {
            timeText = String.format(Locale.ENGLISH, "%02d", remainingSeconds);
            timeWidth = textPaint.measureText("00");
        }
    }

    /**
     * Start the countdown
     */
    public void start(int sec) {
        remainingSeconds = sec;
        updateText();
        if (handler == null) {
            // Built once and reused by later start calls until stop clears it.
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case 0: {
                            remainingSeconds--;
                            updateText();
                            invalidate();
                            // After the final tick no further message is posted, so the countdown
                            // ends with the listener call.
                            if (remainingSeconds <= 0) {
                                if (listener != null) {
                                    listener.onCountdownFinish();
                                }
                            } else {
                                handler.sendEmptyMessageDelayed(0, 1000);
                            }
                            break;
                        }
                    }
                    return false;
                }
            });
        }
        // Redraws now to show the new value; the first decrement comes one second later.
        invalidate();
        // Removing queued ticks first stops repeated start calls from running several tick chains
        // at once.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Stop the countdown
     * */
    public void stop() {
        if (handler != null) {
            // A null token removes every pending message and callback on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
