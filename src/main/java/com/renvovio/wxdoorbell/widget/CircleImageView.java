/*
 * Draws a bitmap as a circle, cropped and scaled to fit the view, with a grey ring on a
 * transparent background. The bitmap comes from the styled attribute at index 0 or from setBitmap
 * or setDrawable; the two setters ignore null and trigger a redraw. onMeasure sets radius from the
 * measured size. onDraw rebuilds the round image from the current bitmap at that radius on every
 * pass and centres it, so radius must be set by a measure pass before anything is drawn.
 */
package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.wxdoorbell.R;

public class CircleImageView extends View {
    public Paint paint;
    public Bitmap bitmap;
    public int measuredWidth;
    public int measuredHeight;
    public int radius;

    public int fillColor = 0xFFFFFFFF;
    public int borderColor = 0xFF9C9C9C;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // Only the attribute at styleable index 0 is used; its drawable is cast to
                // BitmapDrawable, so it must be one.
                case 0:
                    Drawable drawable = typedArray.getDrawable(attr);
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(fillColor);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * Returns a new 2·radius square bitmap: the source scaled to cover the square, cut to a
     * circle, with a 5 px ring in borderColor. radius must already be positive for the bitmaps to
     * be created.
     */
    public final Bitmap makeRoundBitmap(Bitmap bitmap) {
        Paint bitmapCirclePaint = new Paint();
        /*缩放*/
        Matrix scaleMatrix = new Matrix();
        Bitmap scaledBitmap;
        // Scaling by the larger ratio makes both sides reach the square; e.g. radius 95 with a
        // 380×190 source gives max(0.5, 1.0) = 1.0, so only the top-left 190×190 of the source is
        // kept.
        float ratio = Math.max(radius * 2.0f / bitmap.getWidth(), radius * 2.0f / bitmap.getHeight());
        scaleMatrix.postScale(ratio, ratio);
        scaledBitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(bitmap, scaleMatrix, bitmapCirclePaint);
        /*画圆形背景*/
        Bitmap result = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(result);
        bitmapCirclePaint = new Paint();
        bitmapCirclePaint.setColor(borderColor);
        bitmapCirclePaint.setDither(true);
        bitmapCirclePaint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, radius * 2, radius * 2);
        RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        // With a corner radius of half the side, the round rect is a full circle that serves as
        // the mask.
        canvas.drawRoundRect(rectF, radius, radius, bitmapCirclePaint);
        // SRC_IN keeps the scaled image only where the circle has pixels, so the cleared corners
        // stay transparent.
        bitmapCirclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaledBitmap, rect, rect, bitmapCirclePaint);
        // SRC_IN is still set, so only the part of the ring lying over the circle, its inner half,
        // appears.
        bitmapCirclePaint.setStyle(Paint.Style.STROKE);
        bitmapCirclePaint.setStrokeWidth(5);// 设置边框粗细
        canvas.drawRoundRect(rectF, radius, radius, bitmapCirclePaint);

        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null)
            return;
        Bitmap roundBitmap = makeRoundBitmap(bitmap);
        // Centres the image: a 200×160 view gives radius min(75, 95) = 75, drawn at (25, 5).
        canvas.drawBitmap(roundBitmap, measuredWidth / 2 - radius, measuredHeight / 2 - radius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        radius = Math.min(measuredHeight / 2 - 5, measuredWidth / 2 - 5);
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return;
        this.bitmap = bitmap;
        invalidate();
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null)
            return;
        // The drawable is cast without a check, so only a BitmapDrawable is accepted.
        this.bitmap = ((BitmapDrawable)drawable).getBitmap();
        invalidate();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }
}
