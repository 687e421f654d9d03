/*
 * Vertical shake prompt: an icon above a two-line label on a rounded background, which an animated
 * CircleLoadingDrawable replaces while shaking. buildViews creates the children from iconSize and
 * textSize, so a caller needing other sizes uses the needCallBuild constructor with false, sets
 * the fields and then calls buildViews. startShake posts a ShakeAnimationStarter to rotate the
 * icon. stopShake hides the view and cancels the rotation on the main thread, and detaching from
 * the window always calls it.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cj.ad.ly.R;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.core.JuTuiAssets;

/*
 * 摇一摇广告视图
 * <p>
 * 继承自 LinearLayout，用于显示摇一摇交互广告
 * 实现功能：
 * 1. 扩散效果背景
 * 2. 手机图标晃动动画
 * 3. 查看详情提示
 */
public final class ShakeView extends LinearLayout {
    public CircleLoadingDrawable shakeBackground; // 背景动画
    public ImageView icon;
    /**
     * Value in dp, applied to both icon sides only when buildViews runs.
     */
    public float iconSize = 37.5f; // 图标默认尺寸
    /**
     * Passed to TextView.setTextSize(float), so it is in scaled pixels.
     */
    public float textSize = 14f; // 文字默认大小
    public TextView label;
    /**
     * ShakeAnimationStarter creates this; the stop paths read it to cancel.
     */
    public ObjectAnimator shakeAnimator;

    public ShakeView(Context context) {
        this(context, null, true);
    }

    public ShakeView(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    public ShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShakeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        buildViews();
    }

    public ShakeView(Context context, AttributeSet attrs, boolean needCallBuild) {
        super(context, attrs);
        if (needCallBuild) {
            buildViews();
        }
    }

    /**
     * Each call appends children, so calling it twice gives two icons and two labels.
     */
    public final void buildViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.jutui_shake_bg_80);
        icon = new ImageView(getContext());
        LayoutParams imgLp = new LayoutParams(
                DensityUtils.dpToPx(getContext(), iconSize),
                DensityUtils.dpToPx(getContext(), iconSize)
        );
        icon.setImageBitmap(JuTuiAssets.getAsset2Bitmap(getContext(), "jutui/ic_shake.png"));
        addView(icon, imgLp);

        label = new TextView(getContext());
        LayoutParams labelLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelLp.topMargin = DensityUtils.dpToPx(getContext(), 2);
        label.setText("摇一摇\n查看详情");
        label.setTextSize(textSize);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, labelLp);
    }

    /**
     * 启动摇动动画
     * 包含：
     * 1. 图标旋转动画（左右晃动）
     * 2. 背景扩散效果
     */
    public final void startShake() {
        // Each start makes a new drawable, replacing the static background that buildViews set.
        shakeBackground = new CircleLoadingDrawable(getContext());
        setBackground(shakeBackground);
        // Posted so the starter runs on the main thread after layout.
        post(new ShakeAnimationStarter(this));
    }

    /**
     * 隐藏视图并停止摇动动画；非主线程调用时投递到主线程取消动画
     */
    public final void stopShake() {
        // GONE also frees the view's space in the layout.
        setVisibility(GONE);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (shakeAnimator != null && icon != null) {
                shakeAnimator.cancel();
                icon.setLayerType(LAYER_TYPE_NONE, null);
            }
        } else {
            post(new ShakeAnimationStopper(this));
        }
        // The background drawable is stopped at once on the calling thread.
        if (null != shakeBackground) {
            shakeBackground.stop();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopShake();
    }
}
