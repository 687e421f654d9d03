package com.renvovio.wxdoorbell.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A slider over a row of labelled steps. The bar moves freely while dragged; snapToStep moves it
 * onto the nearest step, whose label is getCurrentLabel(). The labels are drawn under the bar.
 */
public class StepSeekBar extends AppCompatSeekBar {

    private static final int PER_STEP = 100;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] labels = new String[0];

    public StepSeekBar(Context context) {
        this(context, null);
    }

    public StepSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) (textPaint.getTextSize() * 1.5f));
    }

    public void setLabelTexts(String[] labels) {
        this.labels = labels;
        setMax(Math.max(0, labels.length - 1) * PER_STEP);
        invalidate();
    }

    public void setCurrentStep(int step) {
        setProgress(step * PER_STEP);
    }

    public int getCurrentStep() {
        return Math.round(getProgress() / (float) PER_STEP);
    }

    public void snapToStep() {
        setCurrentStep(getCurrentStep());
    }

    public String getCurrentLabel() {
        int step = getCurrentStep();
        return step < labels.length ? labels[step] : "";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels.length == 0) return;
        float left = getPaddingLeft(), width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - textPaint.getTextSize() / 2f;
        for (int i = 0; i < labels.length; i++) {
            float x = labels.length == 1 ? left : left + width * i / (labels.length - 1);
            canvas.drawText(labels[i], x, y, textPaint);
        }
    }
}
