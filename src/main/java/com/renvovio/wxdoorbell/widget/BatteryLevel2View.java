/*
 * Draws a battery icon on a 96-unit grid scaled to the view width. It draws a level bar colored by
 * thresholds, a rounded outline with a terminal line, then either a percent number or, for a
 * negative level, a lightning bolt over a fixed 56% fill, plus an optional id label. onMeasure
 * makes the view square, and draw resets the outline rectangle each frame before the other drawing
 * steps read it. The setters use postInvalidate, so they can be called from any thread.
 */
package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.renvovio.wxdoorbell.R;

public class BatteryLevel2View extends View {
    public Paint paint;

    public int outlineColor,normalColor,warningColor,lowColor;
    public int boltColor,textColor,idTextColor;
    /**
     * A negative value selects the charging bolt, 0 to 1 is a fraction, and values above 1 draw as
     * full.
     */
    public float batteryLevel=-0.0f;
    /**
     * A level of 0.1 or below uses lowColor; above 0.1 up to 0.2 uses warningColor; anything
     * higher uses normalColor.
     */
    public final float lowThreshold=0.1f;//低电量
    public final float warningThreshold=0.2f;//预警
    public RectF bounds,fillBounds;// 外框和填充区域位置
    /**
     * Counted in grid units and multiplied by unit when drawing.
     */
    public float fillInset=0f;
    public float textScale=1.0f;
    public String idName="";
    public BatteryLevel2View(Context context) {
        this(context, (AttributeSet)null);
    }
    public BatteryLevel2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public BatteryLevel2View(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        TypedArray ta=getContext().obtainStyledAttributes(attrs, R.styleable.BatteryLevel2ViewStyle,defStyle, 0);
        outlineColor=ta.getColor(8,0xFFFFFFFF);
        normalColor=ta.getColor(2,0xFF04BA99);
        warningColor=ta.getColor(6,0xFFE05E00);
        lowColor=ta.getColor(5,0xFFF04042);
        boltColor=ta.getColor(1,0xFFFFFFFF);//#FFFFFFFF
        textColor=ta.getColor(9,0xFFFFFFFF);//#FFFFFFFF
        idTextColor=ta.getColor(3,0xFFFFFFFF);//#FFFFFFFF
        // -1 marks a missing id, which gives an empty label that draw skips.
        int id=ta.getInt(4,-1);
        if(id==-1)
            idName="";
        else
            idName=String.valueOf(id);
        batteryLevel=ta.getFloat(0,1.0f);
        fillInset=ta.getFloat(7,0.0f);
        textScale=ta.getFloat(10,1.0f);//默认一
        ta.recycle();
        initPaints();
    }
    public final void initPaints(){
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        bounds=new RectF();
        fillBounds=new RectF();
    }
    public final void drawOutline(Canvas canvas,float unit){
        float cornerRadius=9f*unit;
        float outlineWidth=5f*unit;
        paint.setStrokeWidth(outlineWidth);
        paint.setColor(outlineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);//设置笔尖 Paint.Cap.ROUND
        paint.setShadowLayer(4*unit, 1f, outlineWidth / 3f, 0x2E060606);
        canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,paint);
        //正极
        float positiveHeight=18f*unit;
        float centerY=(bounds.top+bounds.height()/2);
        // Terminal at x 88 units; the line is 18 units minus the stroke, so the round caps bring
        // its full length to 18 units.
        canvas.drawLine(88*unit,centerY-(positiveHeight-outlineWidth)/2,88*unit,
                centerY+(positiveHeight-outlineWidth)/2,paint);
        // Removes the shadow so the fill and text drawn later in the frame are not shadowed by
        // this setting.
        paint.setShadowLayer(0f, 0f, 0f, 0xFFCCCCCC);
    }
    public final void drawFill(@NonNull Canvas canvas, float batteryLevel, float unit){
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.BUTT);
        float inset=5*unit;//内边距
        paint.setStrokeWidth(inset);
        //设置填充色
        if (batteryLevel > 1.0f) // 处理溢出情况
            batteryLevel = 1.0f;

        // 根据电量动态设置颜色
        if (batteryLevel <= lowThreshold)
            paint.setColor(lowColor); // 低电量
        else if (batteryLevel <= warningThreshold)
            paint.setColor(warningColor); // 警告
        else
            paint.setColor(normalColor); // 正常
        // With unit 1 and fillInset 0, bounds run 6 to 78, so the fill starts at 8.5 and spans 67
        // * level; level 0.5 ends at 42.
        float startX=this.bounds.left+inset/2+this.fillInset*unit;
        float width = (this.bounds.width() - inset)- 2f*fillInset*unit ;
        float height=this.bounds.bottom-fillInset*unit;
        // Top and bottom are not pulled in by the stroke; the outline, drawn after this, covers
        // those edges.
        fillBounds.set(startX,this.bounds.top+fillInset*unit,
                        startX+width*batteryLevel,height);
        canvas.drawRoundRect(fillBounds,inset/2,inset/2,paint);
    }
    public final void drawBoltIcon(Canvas canvas,float unit){
        float batteryW=this.bounds.width();
        float batteryH = this.bounds.height();
        float centerX = this.bounds.left + batteryW / 2;
        float centerY = this.bounds.top + batteryH / 2;
        paint.setStrokeWidth(6f*unit);
        paint.setColor(boltColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float reLen=10.0f*unit;
        // Z-shaped bolt: from 10 units above centre to 7 units left of centre, across to 7 units
        // right, then down to 10 units below.
        float offsetXLen=centerX - 7 * unit;
        canvas.drawLine(centerX,centerY - reLen, offsetXLen,centerY, paint);
        canvas.drawLine(offsetXLen,centerY, centerX + 7 * unit,centerY, paint);
        canvas.drawLine(centerX + 7 * unit,centerY, centerX,centerY + reLen, paint);
    }
    public final void drawPercentText(Canvas canvas,float batteryLevel,float unit){
        // 电量文字颜色
        int percent = (int) (batteryLevel > 1.0f ? 100.0f : batteryLevel * 100f);
        String text = percent +"";//多余空格也占空间
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setFakeBoldText(true);
        paint.setShadowLayer(5f, 1f, 1f, 0xFFCCCCCC);
        paint.setTextSize(34f*unit*textScale);//内部基准值
        float textX= bounds.left+bounds.width()/2;
        // ascent is negative, so subtracting the mean of descent and ascent puts the glyphs'
        // middle on the battery's centre line.
        float textY = bounds.top + bounds.height() / 2 - (paint.descent()+paint.ascent()) / 2;// 垂直居中
        canvas.drawText(text, textX, textY, paint);
        paint.setFakeBoldText(false);
        paint.setShadowLayer(0f, 0f, 0f, 0xFFCCCCCC);
    }
    public final void drawIdText(Canvas canvas,float unit){
        String text = idName;//多余空格也占空间
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(idTextColor);
        paint.setFakeBoldText(true);
        paint.setShadowLayer(5f, 1f, 1f, 0xFFCCCCCC);
        paint.setTextSize(25f*unit);//内部基准值
        // The label sits at x 88, y 84 units, below the terminal; its size ignores textScale.
        canvas.drawText(text, 88*unit,84*unit, paint);
        paint.setFakeBoldText(false);
        paint.setShadowLayer(0f, 0f, 0f, 0xFFCCCCCC);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth=getMeasuredWidth();
        int measuredHeight=getMeasuredHeight();
        // Uses the smaller side for both dimensions, so the grid derived from the width also fits
        // the height.
        setMeasuredDimension(Math.min(measuredWidth,measuredHeight),Math.min(measuredWidth,measuredHeight));
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Width 192 gives unit 2 and an outline from 12 to 156 across and 56 to 136 down.
        float unit = this.getWidth()/96.0f;
        this.bounds.set(6*unit,28*unit,78*unit,68*unit);
        // The fill comes before the outline so the outline stroke covers its edges.
        if(batteryLevel<0){//充电图标
            drawFill(canvas,0.56f,unit);
            drawOutline(canvas,unit);
            drawBoltIcon(canvas,unit);
        }else{//电量百分比
            drawFill(canvas,batteryLevel,unit);
            drawOutline(canvas,unit);
            drawPercentText(canvas,batteryLevel,unit);
        }
        if(!TextUtils.isEmpty(idName))
            drawIdText(canvas,unit);
    }
    public void setBatteryLevel(float level){
        // Not clamped here; drawing caps values above 1 and treats negatives as charging.
        this.batteryLevel=level;
        postInvalidate();//非ui线程刷新
    }
    public void setIdName(String id){
        // Null or empty hides the label, because draw checks TextUtils.isEmpty.
        this.idName=id;
        postInvalidate();//非ui线程刷新
    }
}
