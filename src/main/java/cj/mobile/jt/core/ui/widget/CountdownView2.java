/*
 * Draws a countdown label as a pill-shaped background whose width follows the text, with the text
 * centred vertically inside it. The shown string is rebuilt from remainingDuration by
 * textFormatter on every measure and draw, and partial seconds round up. Colours and sizes live in
 * public fields that XML attributes or setters fill in, and the paints pick them up only in
 * onDraw. startAnimation runs a linear 0 to 100 ValueAnimator over duration with a
 * ProgressUpdateListener attached. Stop, pause, resume and reset act on that animator only once
 * startAnimation has created it.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cj.ad.ly.R;
import cj.mobile.jt.common.utils.DensityUtils;

public final class CountdownView2 extends View {
    /**
     * Fallback sizes in dp, used by onMeasure when the parent gives no exact size; 75 by 31 dp
     * becomes 150 by 62 px at density 2.
     */
    public final int defaultWidthDp = 75;
    public final int defaultHeightDp = 31;
    public Paint progressPaint; // 进度条画笔
    public Paint progressLightPaint; // 进度条高亮画笔
    public Paint textPaint; // 文字画笔
    public Paint bgPaint; // 背景画笔
    /**
     * Holds px after conversion in setTextPaddingHorizontal; 0 makes onDraw and onMeasure fall
     * back to 10dp per side.
     */
    public int textPaddingHorizontal = 0; // 文字左右内边距 (px)
    public int bgColor = Color.LTGRAY; // 背景色

    public int progressColor = Color.BLUE; // 进度条颜色
    public int progressLightColor = Color.YELLOW; // 进度条高亮颜色
    public int maxProgress = 100; // 最大进度
    public int textColor = Color.WHITE; // 文字颜色
    /**
     * Pixels: readAttributes stores getDimension output and setTextSize converts from dp, but this
     * 12F default is used as raw px when neither runs.
     */
    public float textSize = 12F; // 文字大小
    /**
     * measureTextWidth overwrites this at every measure or draw, so the drawn string always comes
     * from textFormatter.
     */
    public String text; // 显示的文字

    /**
     * Any value other than 0 or 2 centres, the same as 1.
     */
    public int textAlign = 1; // 文字对齐方式：0 左对齐，1 居中，2 右对齐

    /**
     * When false and the width mode is not EXACTLY, onMeasure sizes the width to the text plus
     * padding instead.
     */
    public boolean useDefaultSize = true; // 是否使用默认宽高的开关

    public long duration = 5000; // 默认持续时间 (毫秒)
    public long remainingDuration = 5000; // 剩余时长 (毫秒)
    public ValueAnimator animator; // 动画器
    public NetworkHolder countdownListener; // 倒计时结束回调
    public int strokeWidth; // 画笔宽度

    /**
     * Receives whole seconds from measureTextWidth; setTextFormatter replaces a null argument with
     * a new DefaultSkipTextFormatter.
     */
    public TextFormatter textFormatter = new DefaultSkipTextFormatter(0);


    /**
     * Built without attributes, so every field keeps its declared default.
     */
    public CountdownView2(Context context) {
        super(context);
        initPaints();
    }

    public CountdownView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initPaints();
    }

    public CountdownView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initPaints();
    }

    /**
     * 辅助方法：dp 转 px
     */
    public static int dpToPx(Context context, float dp) {
        // Rounds to nearest by adding 0.5 before the int cast: 2dp at density 2.75 gives 5.5 + 0.5
        // = 6 px.
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * 读取 XML 中声明的属性
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.JuTuiCountdownView);
        // cd_duration is read as seconds: 3.5 gives 3500 ms, and a missing value gives 5000 ms.
        duration = (long) (array.getFloat(R.styleable.JuTuiCountdownView_cd_duration, 5) * 1000);
        remainingDuration = duration; // 读取 duration 后同步初始化 remainingDuration
        progressColor = array.getColor(R.styleable.JuTuiCountdownView_cd_progress_color,
                Color.BLUE);

        progressLightColor = array.getColor(
                R.styleable.JuTuiCountdownView_cd_progress_light_color,
                Color.YELLOW);

        // text is replaced only when the attribute is present.
        if (array.hasValue(R.styleable.JuTuiCountdownView_cd_text)) {
            text = array.getString(R.styleable.JuTuiCountdownView_cd_text);
        }
        textColor = array.getColor(R.styleable.JuTuiCountdownView_cd_text_color, Color.WHITE);
        textSize = array.getDimension(R.styleable.JuTuiCountdownView_cd_text_size, 12F);
        array.recycle();
    }

    public final void initPaints() {
        // Both stroke paints share this width; their colours are assigned later in onDraw.
        strokeWidth = dpToPx(getContext(), 2); // 默认画笔宽度为 2dp 转 px
        // 初始化进度条画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        // 初始化进度条高亮画笔
        progressLightPaint = new Paint();
        progressLightPaint.setAntiAlias(true);
        progressLightPaint.setStrokeWidth(strokeWidth);
        progressLightPaint.setStyle(Paint.Style.STROKE);

        // 初始化文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        // 初始化背景画笔
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Colours and text size are copied into the paints on every draw, so setters that only change
     * a field take effect at the next redraw.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 设置属性
        progressPaint.setColor(progressColor);
        progressLightPaint.setColor(progressLightColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        bgPaint.setColor(bgColor);

        // 计算文字实际宽度
        int textWidth = measureTextWidth();

        // 设置矩形背景的属性
        float bgRadius = (float) getHeight() / 2;
        // Example: at density 2 with no padding set, padding is 20px, a 40px text gives an 80px
        // background, and centring it in a 150px view puts its left edge at 35. A radius of half
        // the height makes both ends semicircles.
        float paddingHorizontal = textPaddingHorizontal > 0 ? textPaddingHorizontal : dpToPx(getContext(), 10);
        float backgroundWidth = textWidth + paddingHorizontal * 2;

        // 根据对齐方式计算背景的起始左坐标
        float backgroundLeft;
        switch (textAlign) {
            case 0:
                backgroundLeft = 0;
                break;
            case 2:
                backgroundLeft = getWidth() - backgroundWidth;
                break;
            case 1:
            default: // 默认为居中
                backgroundLeft = (getWidth() - backgroundWidth) / 2;
                break;
        }

        // 绘制背景矩形
        canvas.drawRoundRect(backgroundLeft, 0,
                backgroundLeft + backgroundWidth, getHeight(), bgRadius,
                bgRadius, bgPaint);

        // 文字在背景内垂直居中绘制
        float circleCenterY = (float) getHeight() / 2;
        // The baseline centres the glyph box between ascent and descent: with height 62, ascent
        // -20 and descent 5 it is 31 + 12.5 - 5 = 38.5.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float baseline = circleCenterY + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        canvas.drawText(text, backgroundLeft + paddingHorizontal, baseline, textPaint);
    }

    // 根据剩余时长更新文字，并返回文字宽度
    public final int measureTextWidth() {
        // Whole seconds, rounded up below: 999 ms gives 0 then 1, and exactly 0 ms stays 0.
        long currentSeconds = remainingDuration / 1000;
        // 如果毫秒不为0，则向上取整
        // 这样 "4.3s" 显示为 "5"，而 "5.0s" (刚开始) 仍然显示 "5"
        if (remainingDuration % 1000 > 0) {
            currentSeconds++;
        }
        text = textFormatter.format((int) currentSeconds);
        Rect textBounds = new Rect();
        // The size is set here too because onMeasure can call this before any onDraw has copied
        // textSize into the paint.
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // This is the width of the glyph bounds, not the advance width.
        return textBounds.width();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 判断是否启用了默认尺寸功能
        if (useDefaultSize) {
            // 如果宽度模式不是精确模式 (EXACTLY)，则强制使用默认宽度。
            // AT_MOST (如 wrap_content) 和 UNSPECIFIED 都会被覆盖为默认宽度。
            // 只有当父视图给出了 match_parent 或精确的 dp 值时，才使用父视图给的宽度。
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = dpToPx(getContext(), defaultWidthDp);
            }
        } else {
            // 只有在模式不是精确模式时才进行计算
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                // Example: 30px text with no padding set at density 3 gives 30 + 60 = 90; under
                // AT_MOST 80 the result is 80, and under UNSPECIFIED it stays 90.
                int textWidth = measureTextWidth();

                // Calculate width based on text width plus padding
                int horizontalPadding = textPaddingHorizontal * 2;
                if (horizontalPadding == 0) {
                    // Converts both sides at once, 20dp in total.
                    horizontalPadding = dpToPx(getContext(), 10 * 2);
                }

                // Ensure it doesn't exceed the maximum width if wrap_content
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                    width = Math.min(textWidth + horizontalPadding, width);
                } else {
                    width = textWidth + horizontalPadding;
                }
            }
        }

        // 高度不是精确模式时使用默认高度
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The text never affects height: any non-EXACTLY mode gets 31dp, which is 62px at
            // density 2.
            height = dpToPx(getContext(), defaultHeightDp);
        }

        setMeasuredDimension(width, height);
        new RectF(0, 0, width, height);
    }

    /**
     * An animator that has already started keeps its old duration until startAnimation runs again.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        this.remainingDuration = duration; // 同步剩余时长
    }

    /**
     * stopAnimation clears this again.
     */
    public void setCountdownListener(NetworkHolder listener) {
        this.countdownListener = listener;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void setProgressLightColor(int color) {
        this.progressLightColor = color;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * Takes dp, while the XML attribute arrives already in px; no redraw is requested here.
     */
    public void setTextSize(float size) {
        this.textSize = DensityUtils.dpToPx(getContext(), size); // 转换为 px
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(int align) {
        this.textAlign = align;
        invalidate(); // 强制重绘
    }

    public void setUseDefaultSize(boolean use) {
        this.useDefaultSize = use;
        // 调用 requestLayout() 通知系统需要重新测量和布局
        requestLayout();
    }

    public final void startAnimation() {
        // Each call builds a fresh animator over duration and stores only the newest one in the
        // field; linear timing moves the value evenly over time.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.start();
    }

    public final void stopAnimation() {
        // Update listeners are removed before cancel, so no further update reaches
        // ProgressUpdateListener; the countdown listener is dropped too, so it must be set again
        // before another run.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        countdownListener = null;
    }

    /** Starts the running countdown over from zero. */
    public final void resetCountdown() {
        // Does nothing before startAnimation.
        if (animator != null) {
            animator.setCurrentPlayTime(0);
        }
    }

    /**
     * Both pause and resume are no-ops until startAnimation has run.
     */
    public final void pauseAnimation() {
        if (null != animator) {
            animator.pause();
        }
    }

    public final void resumeAnimation() {
        if (null != animator) {
            animator.resume();
        }
    }

    /**
     * 允许外部设置文字格式化器
     */
    public void setTextFormatter(TextFormatter formatter) {
        this.textFormatter = (formatter == null) ? new DefaultSkipTextFormatter() : formatter;
        invalidate();
    }

    /**
     * 设置文字左右内边距 (dp)
     */
    public void setTextPaddingHorizontal(int paddingHorizontalDp) {
        // Stored as px; passing 0 restores the 10dp default in onDraw and onMeasure.
        this.textPaddingHorizontal = dpToPx(getContext(), paddingHorizontalDp);
        invalidate(); // 内边距改变需要重绘
    }
}
