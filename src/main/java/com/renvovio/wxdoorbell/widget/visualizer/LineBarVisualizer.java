package com.renvovio.wxdoorbell.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Shows the loudness of the last PCM block as a row of vertical bars, one per slice of samples.
 */
public class LineBarVisualizer extends View {

    private static final int BARS = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[BARS];

    public LineBarVisualizer(Context context) {
        this(context, null);
    }

    public LineBarVisualizer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3E8BFF);
    }

    /** May be called from any thread. */
    public void setData(short[] pcm) {
        if (pcm == null || pcm.length == 0) return;
        int slice = Math.max(1, pcm.length / BARS);
        for (int b = 0; b < BARS; b++) {
            int peak = 0;
            for (int i = b * slice; i < Math.min(pcm.length, (b + 1) * slice); i++) peak = Math.max(peak, Math.abs(pcm[i]));
            levels[b] = peak / 32768f;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) BARS, h = getHeight();
        paint.setStrokeWidth(w / 2f);
        for (int b = 0; b < BARS; b++) {
            float bar = Math.max(w / 2f, levels[b] * h);
            float x = w * b + w / 2f;
            canvas.drawLine(x, (h - bar) / 2f, x, (h + bar) / 2f, paint);
        }
    }
}
