/*
 * Draws a segmented-control background: a rounded rectangle in fillColor over the whole view, with
 * a smaller rounded highlight over the selected one of count equal slots. The highlight rectangle
 * is computed in onMeasure, so it follows selectedIndex only after a new measure pass.
 */
package com.renvovio.wxdoorbell.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovio.wxdoorbell.R;

public class BackgroundView extends View {
    public AnimationListener animationListener;
    public int fillColor,highlightColor;
    public Paint paint;
    public float cornerRadius,highlightRadius;
    public float gap;//高亮所在位置边距
    public int count,selectedIndex;
    public RectF bounds;
    public ValueAnimator animator=null;
    public BackgroundView(Context context) {
        this(context, (AttributeSet)null);
    }
    public BackgroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundView(Context context,@Nullable AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        TypedArray ta=getContext().obtainStyledAttributes(attrs, R.styleable.BackgroundView,defStyle, 0);
        fillColor=ta.getInt(0,0xFFEEEEEE);
        highlightColor=ta.getInt(4,0xFFFFFFFF);
        gap=ta.getDimension(3,5);
        count=ta.getInt(6,2);//默认2
        selectedIndex=ta.getInt(2,0);
        // Clamps the index into 0 to count - 1, e.g. index 5 with the default count of 2 becomes
        // 1.
        if(selectedIndex<0)
            selectedIndex=0;
        else if(selectedIndex>(count-1))
            selectedIndex=count-1;
        cornerRadius=ta.getDimension(1,dpToPx(context,19));
        highlightRadius=ta.getDimension(5,dpToPx(context,17));
        ta.recycle();
        initPaint();
    }
    public static float dpToPx(Context context, float dp) {
        // The added 0.5 is kept in the float result, e.g. 19 dp at density 2 gives 38.5.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }
    public final void initPaint(){
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        bounds=new RectF();
    }
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(fillColor);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius,cornerRadius, paint);
        paint.setColor(highlightColor);
        // Drawn after the fill, so the highlight sits on top.
        canvas.drawRoundRect(bounds, highlightRadius,highlightRadius, paint);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each slot is width / count, and the highlight is the selected slot inset by gap on every
        // side; width 200, count 2, index 1 and gap 5 give x 105 to 195 and y 5 to height - 5.
        float avgWidth=getMeasuredWidth()*1.0f/count;
        float left=selectedIndex*avgWidth;
        bounds.set(left+gap,gap,avgWidth*(selectedIndex+1)-gap,getMeasuredHeight()-gap);
    }
    public interface AnimationListener{
    }
    public void setAnimationListener(AnimationListener listener){
        this.animationListener=listener;
    }
}
