package com.renvovio.wxdoorbell.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A slider over whole values from minValue to maxValue in steps of stepSize, showing the value in
 * a bubble above the thumb. Touch listeners are told when a drag starts and ends.
 */
public class BubbleSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface OnSliderTouchListener {
        void onSliderStartTouch(BubbleSeekBar bar);

        void onSliderStopTouch(BubbleSeekBar bar);
    }

    private final List<OnSliderTouchListener> touchListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minValue;
    private int maxValue = 100;
    private int stepSize = 1;
    private float value;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (textPaint.getTextSize() * 1.5f), getPaddingRight(), getPaddingBottom());
        super.setOnSeekBarChangeListener(this);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        updateRange();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        updateRange();
    }

    public void setStepSize(int stepSize) {
        this.stepSize = Math.max(1, stepSize);
        updateRange();
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        setProgress(Math.round((this.value - minValue) / stepSize));
    }

    public void addOnSliderTouchListener(OnSliderTouchListener listener) {
        touchListeners.add(listener);
    }

    private void updateRange() {
        setMax(Math.max(0, (maxValue - minValue) / stepSize));
        setValue(value);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) value = Math.min(maxValue, minValue + progress * stepSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        for (OnSliderTouchListener l : touchListeners) l.onSliderStartTouch(this);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        for (OnSliderTouchListener l : touchListeners) l.onSliderStopTouch(this);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() == null) return;
        float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
        canvas.drawText(String.valueOf((int) value), x, textPaint.getTextSize(), textPaint);
    }
}
