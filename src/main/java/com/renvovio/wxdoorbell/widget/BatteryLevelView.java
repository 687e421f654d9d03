/*
 * Draws a battery icon scaled to the view's size, with coordinates taken as fractions of a 216×99
 * grid: a rounded outline with a small terminal cap, a coloured fill bar, and either a lightning
 * bolt or an optional percentage. All helpers share one Paint and one RectF, so each helper sets
 * the colour, style and stroke it needs before drawing. draw() chooses the bolt path when the
 * level is negative and the fill-plus-text path otherwise, and setBatteryLevel() stores a new
 * level and schedules a redraw.
 */
package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renvovio.wxdoorbell.R;

/**
 * 电池电量的UI组件
 * <p/>
 * 可以在xml配置参数
 */
public class BatteryLevelView extends View {
    /**
     * Created by initPaint() in the constructor; drawing before that would fail on a null paint or
     * rect.
     */
    public Paint paint;
    public RectF rect;
    public int borderColor = 0xff666666;
    public int lowColor = 0xFFFE0000;
    public int midColor = 0xFFFF7F00;
    public int highColor = 0xFF00FF01;
    public int boltColor = 0xFF000000;
    public int boltStrokeColor = 0xFFFFFFFF;
    public int textColor = 0xFFFFFFFF;
    /**
     * Fraction of charge, where 1.0 means full. Any negative value draws a full bar with the bolt
     * and no text.
     */
    public float batteryLevel = -0.0f;
    public boolean showText = false;

    /**
     * Boundaries are inclusive: 0.1 is drawn in lowColor, 0.15 in midColor and 0.25 in highColor.
     */
    public float lowThreshold = 0.1f;
    public float midThreshold = 0.2f;

    /**
     * 构造函数
     */
    public BatteryLevelView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     */

    public BatteryLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数，在这里初始化画笔和读取xml文件
     */
    public BatteryLevelView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by their index in the styleable array, and each read falls back to
        // the given default when the attribute is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.BatteryLevelViewStyle, defStyle, 0);
        borderColor = a.getInt(7, 0xff666666);

        highColor = a.getInt(4, 0xFF00FF01);
        midColor = a.getInt(6, 0xFFFF7F00);
        lowColor = a.getInt(5, 0xFFFE0000);

        boltColor = a.getInt(2, 0xFF000000);
        boltStrokeColor = a.getInt(3,
                0xFFFFFFFF);

        textColor = a.getInt(1, 0xff666666);

        batteryLevel = a.getFloat(0, 0);
        showText = a.getBoolean(8, false);

        // The TypedArray must be recycled after the last read.
        a.recycle();
        initPaint();
    }

    /**
     * 绘制中间显示的闪电图案
     */
    public final void drawBolt(Canvas canvas) {
        // The outline strokes are drawn first, twice as wide as the later fill, so the fill covers
        // their inner half and leaves a rim in boltStrokeColor.
        paint.setStrokeWidth(12f * getHeight() / 99);
        paint.setColor(boltStrokeColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Point bolt_p1 = new Point(115 * getWidth() / 216, 5 * getHeight() / 99);
        Point bolt_p2 = new Point(105 * getWidth() / 216, 43 * getHeight() / 99);
        Point bolt_p3 = new Point(134 * getWidth() / 216, 43 * getHeight() / 99);
        Point bolt_p4 = new Point(89 * getWidth() / 216, 94 * getHeight() / 99);
        Point bolt_p5 = new Point(99 * getWidth() / 216, 56 * getHeight() / 99);
        Point bolt_p6 = new Point(70 * getWidth() / 216, 56 * getHeight() / 99);

        canvas.drawLine(bolt_p1.x, bolt_p1.y, bolt_p2.x, bolt_p2.y, paint);
        canvas.drawLine(bolt_p2.x, bolt_p2.y, bolt_p3.x, bolt_p3.y, paint);
        canvas.drawLine(bolt_p3.x, bolt_p3.y, bolt_p4.x, bolt_p4.y, paint);
        canvas.drawLine(bolt_p4.x, bolt_p4.y, bolt_p5.x, bolt_p5.y, paint);
        canvas.drawLine(bolt_p5.x, bolt_p5.y, bolt_p6.x, bolt_p6.y, paint);
        canvas.drawLine(bolt_p6.x, bolt_p6.y, bolt_p1.x, bolt_p1.y, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(boltColor);
        paint.setStrokeWidth(6f * getHeight() / 99);
        Path path = new Path();
        path.moveTo(bolt_p1.x, bolt_p1.y);
        path.lineTo(bolt_p2.x, bolt_p2.y);
        path.lineTo(bolt_p3.x, bolt_p3.y);
        path.lineTo(bolt_p4.x, bolt_p4.y);
        path.lineTo(bolt_p5.x, bolt_p5.y);
        path.lineTo(bolt_p6.x, bolt_p6.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 在电池中间显示百分比数字
     */

    public final void drawPercentText(Canvas canvas, float level) {
        // The level is truncated, not rounded, so 0.456 shows "45".
        String text = String.valueOf((int) (level * 100));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
        paint.setTextSize(80 * getHeight() / 99.0f);
        int baseX = 203 * getWidth() / 216;
        baseX = baseX / 2;
        int baseY = getHeight() / 2;
        // Moving the baseline down by half of (ascent + descent) centres the glyphs vertically on
        // the view's middle.
        baseY = (int) (baseY - (paint.descent() + paint.ascent()) / 2);
        canvas.drawText(text, baseX, baseY, paint);
    }

    /**
     * 画电池中间的电量
     */
    public final void drawLevel(Canvas canvas, float level) {
        paint.setStyle(Paint.Style.FILL);
        // Only values above 1 are clamped. A negative level would put right left of left, but
        // draw() never passes one.
        if (level > 1.0f) {
            level = 1.0f;
        }
        if (level <= lowThreshold) {
            paint.setColor(lowColor);
        } else if (level <= midThreshold) {
            paint.setColor(midColor);
        } else {
            paint.setColor(highColor);
        }
        // At 216×99 pixels, left and top are 14, the maximum right is 203 − 28 = 175, and level
        // 0.5 gives a right edge of 175 × 0.5 + 14 = 101.5.
        float left = getHeight() * 14.0f / 99;
        float top = left;
        float right = (203.0f * getWidth() / 216) - 2 * left;
        right = right * level + left;
        float bottom = getHeight() - top;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, getHeight() * 8.0f / 99, getHeight() * 8.0f / 99, paint);
    }

    /**
     * 画电池的外壳
     */
    public final void drawBody(Canvas canvas) {
        float strokeWidth = getHeight() * 8.0f / 99;
        float radius = getHeight() * 14.0f / 99;
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        // Insetting by half the stroke width keeps the whole stroke inside the view. The body ends
        // at 203/216 of the width, which leaves room for the cap.
        rect.set(strokeWidth / 2, strokeWidth / 2,
                (203 * getWidth() / 216.0f) - strokeWidth / 2,
                getHeight() - strokeWidth / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        // The cap's bounds span the right 42/216 of the width and a band 42/99 of the height,
        // centred vertically.
        rect.set(getWidth() - 42.0f * getWidth() / 216,
                (getHeight() - 42.0f * getHeight() / 99) / 2,
                getWidth(),
                getHeight() - (getHeight() - 42.0f * getHeight() / 99) / 2);

        // A 110° sweep centred on the rightward direction, drawn without the centre and in FILL
        // style, fills the segment between the arc and its chord.
        canvas.drawArc(rect, -55, 110, false, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);


        drawBody(canvas);

        if (batteryLevel < 0) {
            drawLevel(canvas, 1.0f);
            drawBolt(canvas);
        }

        else {
            drawLevel(canvas, batteryLevel);
            if (showText) {
                drawPercentText(canvas, batteryLevel);
            }
        }

    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        rect = new RectF();
    }

    public void setBatteryLevel(float level) {
        batteryLevel = level;
        // postInvalidate() can be called from a non-UI thread, and the redraw then runs on the UI
        // thread.
        postInvalidate();
    }

}
