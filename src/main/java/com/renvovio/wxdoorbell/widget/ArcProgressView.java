/*
 * Draws a round status button whose look depends on viewType and status. Type 0 shows an icon when
 * idle, or a light grey track with an arc in R.color.blue plus a play, pause or stop glyph. Other
 * types use white on dark grey, with a tray mark holding a down arrow when idle or a check mark
 * otherwise. onDraw clears the layer, draws the idle background, then the track, arc and status
 * glyph. Width, height and strokeWidth are set only in onSizeChanged, so drawing needs a layout
 * pass first.
 */
package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.R;

public class ArcProgressView extends View {
    /**
     * Any non-zero value selects the white and dark-grey palette and the tray mark, but only
     * exactly 1 suppresses the track circle in status 2.
     */
    public int viewType=0;//0:视频显示模式 其他：网络显示模式
    public int inset=0;//内边距
    public int fillColor, trackColor, progressColor;
    public int secondaryColor, lineColor;
    public Paint arcPaint,clearPaint;
    public float width, height;
    /**
     * Set in onSizeChanged to one fifteenth of the width inside the insets, e.g. width 150 and
     * inset 0 give 10 px; it is 0 until then.
     */
    public float strokeWidth;
    /**
     * Fraction of the full circle swept by the arc; progress 0.25 times sweepAngle 360 draws 90
     * degrees.
     */
    public float progress = 0;
    public float startOffset = 0f;
    public float sweepAngle = 360f;
    /**
     * Shared rectangle reused by the icon, arc and stop-glyph drawing; each of them sets it before
     * use.
     */
    public final RectF arcBounds = new RectF();
    public Path path;
    public int iconResId= R.mipmap.play_icon;//默认图标
    public Drawable icon=null;//加载的图标
    public String tag="ArcProgressView2>>";
    /**
     * onDraw moves this to 2 as soon as progress reaches 1.
     */
    public int status=0;//状态标记 0:idle 1:running 2:success/close 3:error
    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        // Attribute index 1 is the inset in pixels and index 0 the view type, taken by position in
        // the styleable array.
        TypedArray ta=getContext().obtainStyledAttributes(attrs, R.styleable.ArcProgressView,defStyle, 0);
        inset=ta.getDimensionPixelSize(1, 0);
        viewType=ta.getInt(0, 0);
        ta.recycle();
        // Colors and icon depend on viewType, so they are derived only after the attribute has
        // been read.
        updateColors(); //更新颜色
        loadIcon();
        initPaints(context);
    }
    public final void updateColors() {
        int color = ContextCompat.getColor(getContext(), R.color.blue);
        if(viewType==0){//视频播放
            trackColor = 0xFFE4E4E4;//#E4E4E4
            progressColor = color;
            secondaryColor = color;
            fillColor = color;
            lineColor = color;
        }else{
            trackColor = 0xFF4D4D4D;//#4D4D4D
            progressColor = 0xFFFFFFFF;
            secondaryColor = 0xFFFFFFFF;
            fillColor = 0xFFFFFFFF;
            lineColor = 0xFFFFFFFF;
        }
    }
    public final void loadIcon(){
        // Only type 0 loads a drawable; a different type keeps whatever icon was loaded earlier,
        // but it is drawn only in type 0.
        if(viewType==0)
            icon= AppCompatResources.getDrawable(getContext(), iconResId);
    }
    /**
     * 初始化画笔
     */
    public final void initPaints(Context context) {
        //初始化画布
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // sweepAngle 360 makes progress 1 draw a closed ring starting from the top.
        startOffset = 0;
        sweepAngle = 0 + 360;
        // 辅助对象初始化
        arcPaint= new Paint();
        path=new Path();
        clearPaint=new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
    }
    public final void drawBackground(@NonNull Canvas canvas) {
        // Erases the previous frame first, since only status 0 draws anything more here.
        clearCanvas(canvas);
        if(status==0){//初始默认状态
            if(viewType==0){
                // The icon fills the square bounded by the ring's stroke centre line, e.g. width
                // 150, inset 0 and stroke 10 give 5 to 145 on both axes.
                float avgStroke=strokeWidth/2;
                arcBounds.left=avgStroke+inset;
                arcBounds.top=avgStroke+inset;
                arcBounds.right=width-avgStroke-inset;
                arcBounds.bottom=height-avgStroke-inset;
                if(icon!=null) {
                    icon.setBounds((int)arcBounds.left,(int)arcBounds.top,(int)arcBounds.right,(int)arcBounds.bottom);
                   icon.draw(canvas);
                }
            }else
                drawMark(canvas,0xFFFFFFFF);
        }
    }
    public final void drawProgressArc(@NonNull Canvas canvas) {
        if(status==0)//默认后台
            return;
        // Skipped only for type 1 in status 2, where the grey check mark alone is shown without a
        // ring.
        if(viewType!=1||status!=2){//网络标记图不画外圆
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setColor(trackColor);
            arcPaint.setStrokeWidth(strokeWidth);
            // The radius reaches the stroke centre: width 150, stroke 10 and inset 0 give radius
            // 70, so the stroke spans 65 to 75 and touches the edge. Centre and radius both come
            // from width.
            canvas.drawCircle(width / 2f, height / 2f, width/2-strokeWidth/2-inset, arcPaint);

            // 处理进度值，防止负值
            float safeProgress = Math.min(progress, 1.0f) < 0f ? 0f : progress;
            // Negative progress becomes 0 here; progress 0.5 gives 180 degrees.
            float actualSweepAngle = sweepAngle * safeProgress;

            arcBounds.left=strokeWidth/2+inset;
            arcBounds.top=strokeWidth/2+inset;
            arcBounds.right=width-inset-strokeWidth/2;
            arcBounds.bottom=height-inset-strokeWidth/2;
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(strokeWidth);
            arcPaint.setColor(progressColor);
            // Starts at -90 degrees, the top of the circle, and sweeps clockwise.
            canvas.drawArc(arcBounds, -90f, actualSweepAngle, false,arcPaint);
        }
        if(status==2) {//关闭状态:三角
            if (viewType == 0)
                drawTriangle(canvas);
            else//网络状态
                drawMark(canvas,0xFF4D4D4D);
        }else if(status==1){//播放状态
            drawPauseIcon(canvas);
        }else if(status==3){//错误状态
            drawStopIcon(canvas);
        }
    }
    /**
     * Lays out a 66-unit grid over the width inside the insets, so step = usefulW / 66; width 132
     * with inset 0 gives step 2 and an 8 px stroke. usefulW also sets the vertical positions, so
     * the area is treated as square. The tray is always drawn, then an arrow at status 0 or a
     * check mark for any other status.
     */
    public final void drawMark(Canvas canvas,int cl){
        float usefulW=width-2*inset;
        float step=usefulW/66;
        //画笔
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(cl);
        arcPaint.setStrokeWidth(4f*step);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        //画笔横折
        canvas.drawLine(7f*step+inset,usefulW-21f*step+inset,7f*step+inset,usefulW-6f*step+inset,arcPaint);
        canvas.drawLine(7f*step+inset,usefulW-6f*step+inset,59f*step+inset,usefulW-6f*step+inset,arcPaint);
        canvas.drawLine(59f*step+inset,usefulW-6f*step+inset,59f*step+inset,usefulW-21f*step+inset,arcPaint);
        if(status==0) {//向下箭头
            // The shaft runs down the centre from 5 to 45 units, and the two heads rise back to 34
            // units at x 21 and 45 units.
            float x1=usefulW/2+inset;
            float y0=45f*step+inset;
            float y1=34f*step+inset;
            canvas.drawLine(x1,5f*step+inset,x1,y0,arcPaint);
            canvas.drawLine(x1,y0,21f*step+inset,y1,arcPaint);
            canvas.drawLine(x1,y0,usefulW-21f*step+inset,y1,arcPaint);
        }else {//对勾
            float px1 = 15f * step + inset;
            float py1 = 32f * step + inset;
            float px2 = 29f * step + inset;
            float py2 = 45f * step + inset;
            float px3 = 59f * step + inset;
            float py3 = 15f * step + inset;
            canvas.drawLine(px1,py1,px2,py2,arcPaint);
            canvas.drawLine(px2,py2,px3,py3,arcPaint);
        }
    }
    /**
     * Rounded square on a 64-unit grid of the inner height: top at 19 and bottom at 45 units, each
     * pulled in by half a stroke, centred on the width, with corner radius 4 units.
     */
    public final void drawStopIcon(@NonNull Canvas canvas){
        float ToalHeight = height - 2 * inset;
        float innerStart=ToalHeight/64*19+strokeWidth/2+inset;//上边与起始点对齐
        float innerEnd=ToalHeight/64*45-strokeWidth/2+inset;//下边边距对齐
        float innerW=innerEnd-innerStart;
        float innerHA=width/2-innerW/2;
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(fillColor);
        arcPaint.setStrokeWidth(0);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        arcBounds.set(innerHA,innerStart,width-innerHA,innerEnd);
        canvas.drawRoundRect(arcBounds, ToalHeight/64*4, ToalHeight/64*4,arcPaint);// 创建圆角矩形
    }
    public int getStatus(){
        return status;
    }
    /**
     * Play triangle on a 64-unit grid: left edge at x 25 units, top 19 and bottom 45 units, apex
     * at x 45 units on the vertical centre, each shrunk by half a stroke. The round-capped edges
     * drawn before the filled path give the triangle rounded corners.
     */
    public final void drawTriangle(@NonNull Canvas canvas){
        float ToalWidth = width - 2 * inset;
        float ToalHeight = height - 2 * inset;
        float innerHA = ToalWidth/64*25 + strokeWidth / (float)2 + inset;//左边
        float innerStart=ToalHeight/64*19+strokeWidth/2+inset;//上边与起始点对齐
        float innerEnd=ToalHeight/64*45-strokeWidth/2+inset;//下边边距对齐
        float innerHEnd=ToalWidth/64*45-strokeWidth/2+inset;//右边对齐
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(secondaryColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(innerHA, innerStart, innerHA, innerEnd, arcPaint);
        canvas.drawLine(innerHA, innerEnd, innerHEnd, ToalHeight/2+inset, arcPaint);
        canvas.drawLine(innerHEnd, ToalHeight/2+inset, innerHA, innerStart, arcPaint);
        path.reset();
        path.moveTo(innerHA, innerStart); // 起点
        path.lineTo(innerHA, innerEnd);    // 左下角
        path.lineTo(innerHEnd, ToalHeight/2+inset);    // 右侧中间点
        path.close();                         // 闭合到起点（自动连接）
        canvas.drawPath(path, arcPaint);   // 绘制填充三角形
    }
    /**
     * Two round-capped bars spanning 19 to 45 units of the height, less half a stroke at each end;
     * the left is at x 24 units and the right mirrors it at width minus that.
     */
    public final void drawPauseIcon(@NonNull Canvas canvas){
        float ToalHeight = height - 2 * inset;
        float ToalWidth = width - 2 * inset;
        float innerHA=ToalWidth/64*24+inset;
        float innerStart=ToalHeight/64*19+strokeWidth/2+inset;//上边与起始点对齐
        float innerEnd=ToalHeight/64*45-strokeWidth/2+inset;//下边边距对齐
        float centerV=width-innerHA;
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(lineColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // 画第一条竖线
        canvas.drawLine(innerHA,innerStart,innerHA,innerEnd,arcPaint);
        // 画第二条竖线
        canvas.drawLine(centerV,innerStart,centerV,innerEnd,arcPaint);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Status stays 2 after this, even if progress later drops below 1, until setStatus changes
        // it.
        if(progress>=1)
            status=2;//关闭状态
        drawBackground(canvas);
        if(viewType==0)
            drawProgressArc(canvas);
        else
            drawProgressArc(canvas);

    }
    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Only here are width, height and strokeWidth set; until the first layout they stay 0 and
        // nothing visible is drawn.
        this.width = newWidth;  // 直接获取布局宽度(px)
        this.height = newHeight;// 直接获取布局高度(px)

        // 根据最新尺寸重算线宽
        this.strokeWidth = (width - inset * 2) / 15f;// 自动适配
    }
    /**
     * CLEAR mode erases every pixel of the view's software layer to transparent; the mode is then
     * switched back to SRC.
     */
    public final void clearCanvas(Canvas canvas) {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(clearPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }
    // 设置进度
    public ArcProgressView setProgress(float progress) {
        // Input is clamped to 0 to 1, so 1.3 becomes 1 and -0.2 becomes 0. invalidate requires the
        // UI thread.
        if (progress < 0) progress = 0;// 验证进度值
        this.progress = progress;
        if (progress > 1) this.progress = 1;
        // 触发重绘
        invalidate();
        return this;
    }
    public ArcProgressView setStatus(int status){
        // No range check: a value other than 0 to 3 draws the track and arc with no glyph.
        this.status=status;
        invalidate();
        // 触发重绘
        return this;
    }
    public void setViewType(int type){
        // Returns early to skip rebuilding colors and the icon when the type has not changed.
        if(viewType==type)
            return;
        viewType=type;
        // 更新颜色和资源
        updateColors();
        loadIcon();
        // 触发重绘
        invalidate();
    }
    public void setTypeAndIcon(int type,int icon){
        // Returns only when both type and icon are unchanged; a new icon resource takes effect
        // only in type 0.
        if(viewType==type&&iconResId==icon)//没发生改变
            return;
        // 更新类型和图标资源
        viewType=type;
        iconResId=icon;
        // 更新颜色和资源
        updateColors();
        loadIcon();
        // 触发重绘
        invalidate();
    }
}
