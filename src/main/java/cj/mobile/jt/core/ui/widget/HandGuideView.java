/*
 * Draws a hand icon that slides from the lower-right corner toward the vertical middle, with a
 * grey filled circle and ring around the target point, as a tap guide. Three animators are built
 * once in initView: moveAnimator (start to end, 600 ms), fadeAnimator (0 to 1, 300 ms) and
 * returnAnimator (end to start, 600 ms), each wired to listener classes that write handPosition,
 * alpha and the two radii back into this view. onDraw only reads that shared state. onSizeChanged
 * sets the start and end points, so startAnimation gives a real path only after the view has been
 * laid out.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import cj.mobile.jt.core.JuTuiAssets;

public final class HandGuideView extends View {
	public Bitmap handBitmap;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fillPaint;
	public float strokeRadius;
    public float fillRadius;
	/**
	 * Circle opacity from 0 to 255; at 0 onDraw skips both circles entirely.
	 */
	public int alpha = 0;

    /**
     * Both points stay at (0,0) until onSizeChanged runs.
     */
    public final PointF startPoint = new PointF();
    public final PointF endPoint = new PointF();
    
    public PointF handPosition = new PointF();

    public ValueAnimator moveAnimator;
    public ValueAnimator fadeAnimator;
    public ValueAnimator returnAnimator;

    public HandGuideView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        handBitmap = JuTuiAssets.getAsset2Bitmap(context, "jutui/ic_hand.png");

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#c0c0c0"));

        strokePaint.setStrokeWidth(3f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#c0c0c0"));

        moveAnimator = ValueAnimator.ofObject(new PointFEvaluator(), startPoint, endPoint);
        moveAnimator.setDuration(600);
        moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        moveAnimator.addUpdateListener(new PointAnimatorListener(this));

        fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeAnimator.setDuration(300);
        fadeAnimator.addUpdateListener(new ScaleAlphaAnimatorListener(this));

        returnAnimator = ValueAnimator.ofObject(new PointFEvaluator(), endPoint, startPoint);
        returnAnimator.setDuration(600);
        returnAnimator.setInterpolator(new DecelerateInterpolator());
        returnAnimator.addUpdateListener(new ValueAnimatorUpdater(this));

        moveAnimator.addListener(new ShakeRestartListener(this));
        fadeAnimator.addListener(new FadeAnimatorListener(this));
        returnAnimator.addListener(new PulseRestartListener(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the bitmap is recycled and nulled, and all listeners are removed. A view
        // that is attached again draws no hand, and its animators no longer drive each other.
        if (handBitmap != null) {
            handBitmap.recycle();
            handBitmap = null;
        }
        moveAnimator.cancel();
        fadeAnimator.cancel();
        returnAnimator.cancel();
        
        moveAnimator.removeAllListeners();
        fadeAnimator.removeAllListeners();
        returnAnimator.removeAllListeners();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both circles are centred 10 px up and to the left of endPoint, not on it.
        if (alpha > 0) {
            fillPaint.setAlpha(alpha);
            canvas.drawCircle(endPoint.x - 10f, endPoint.y - 10f, fillRadius, fillPaint);

            strokePaint.setAlpha(alpha);
            canvas.drawCircle(endPoint.x - 10f, endPoint.y - 10f, strokeRadius, strokePaint);
        }
        
        if (handBitmap != null && !handBitmap.isRecycled()) {
            // Subtracting half the bitmap size centres the hand on handPosition.
            canvas.drawBitmap(handBitmap,
                handPosition.x - handBitmap.getWidth() / 2f,
                handPosition.y - handBitmap.getHeight() / 2f,
                null);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int bw = handBitmap != null ? handBitmap.getWidth() : 0;
        int bh = handBitmap != null ? handBitmap.getHeight() : 0;
        // Example: w=300, h=200 and a 60x80 bitmap give start (270,160) and end (250,100). bw/2
        // and bh/2 use integer division.
        startPoint.set(w - bw / 2, h - bh / 2);
        endPoint.set(w - bw / 2 - 20, h / 2f);
        handPosition.set(startPoint);
    }

    // 公共方法
    public final void startAnimation() {
        // The guard stops a tap from restarting mid-move. Radii reset to 0 and alpha to 255, so
        // the circles begin fully opaque but with no size.
        if (moveAnimator.isRunning()) return;
        handPosition.set(startPoint);
        fillRadius = 0;
        alpha = 255;
        strokeRadius = 0;
        moveAnimator.start();
    }
}
