/*
 * Draws the shake prompt: a rounded label with bold white text and a shake icon laid over it. The
 * constructor builds both and registers a global layout listener on the view tree observer it
 * keeps. Attaching shows the view and posts a DeviceConfig task. Detaching hides the view and
 * stops the icon animation, which stopShaking always performs on the main thread.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cj.ad.ly.R;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.core.JuTuiAssets;

/**
 * 摇一摇提示视图 - 显示摇一摇动画效果
 */
public final class ShakeHintView extends FrameLayout {

    public final float iconSize;
    public final float textSize;
    public ImageView shakeImage;
    public final ViewTreeObserver treeObserver;
    public ObjectAnimator shakeAnimator;

    public ShakeHintView(Context context) {
        this(context, null);
    }

    public ShakeHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.iconSize = 35f;
        this.textSize = 12f;

        initViews();

        treeObserver = getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    public final void stopShaking() {
        // Off the main thread the stop is posted to run on it, since animators and layer changes
        // belong to the UI thread; the cancel happens only if both the animator and the image
        // exist.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            post(new StopShakeRunnable(this));
        } else if (shakeAnimator != null && shakeImage != null) {
            shakeAnimator.cancel();
            // The layer type goes back to none after the cancel, dropping any hardware layer used
            // while shaking.
            shakeImage.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    public final void initViews() {
        // 背景文字
        TextView textBg = new TextView(getContext());
        LayoutParams textParams = new LayoutParams(
                DensityUtils.dpToPx(getContext(), 82),
                DensityUtils.dpToPx(getContext(), 25)
        );
        textParams.gravity = Gravity.CENTER;
        // The 7dp right padding with right gravity keeps the text at the label's right end, clear
        // of the 35dp icon, which has no gravity and so sits at the frame's top left.
        textBg.setPadding(0, 0, DensityUtils.dpToPx(getContext(), 7), 0);
        textBg.setBackgroundResource(R.drawable.jutui_native_shake_bg_75);
        textBg.setText("摇一摇");
        // The one-argument setTextSize uses sp, so the label is 12sp.
        textBg.setTextSize(textSize);
        textBg.setTypeface(Typeface.DEFAULT_BOLD);
        textBg.setTextColor(Color.WHITE);
        textBg.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        textBg.setLayoutParams(textParams);
        addView(textBg);

        // 摇一摇图标
        shakeImage = new ImageView(getContext());
        LayoutParams iconParams = new LayoutParams(
                DensityUtils.dpToPx(getContext(), iconSize),
                DensityUtils.dpToPx(getContext(), iconSize)
        );
        shakeImage.setImageBitmap(JuTuiAssets.getAsset2Bitmap(getContext(), "jutui/ic_red_shake.png"));
        addView(shakeImage, iconParams);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        setVisibility(VISIBLE);
        post(new DeviceConfig(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setVisibility(GONE);
        stopShaking();
    }
}
