/*
 * Builds a full-screen shake-style ad layout in setupLayout. It holds an optional GIF image, the
 * inherited video view, and a 110dp ShakeView near the bottom. A logo and a countdown sit in the
 * top corners, pushed below the status bar. The ShakeView runs only while the inherited valid flag
 * is true: setupLayout starts it, attaching restarts it and detaching stops it. Countdown taps go
 * to ActionClickListener, and its ticks go to CountdownFinishListener. When a video player exists,
 * a VideoSizeRunnable is posted on the countdown to run later on the UI thread.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.video.VideoPlayer;
import cj.mobile.jt.core.ui.gif.GifView;

public final class ShakeTemplateView extends BaseAdView {
    public ShakeView shakeView;

    public ShakeTemplateView(Context context) {
        super(context);
    }

    public ShakeTemplateView(Context context, FallbackView fallbackView) {
        super(context, fallbackView);
    }

    @Override
    public View getHotRegionView() {
        return null;
    }

    @Override
    public ShakeView getShakeView() {
        return shakeView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shaking follows attachment, but only for a valid ad with a built ShakeView.
        if (shakeView != null && valid) {
            shakeView.startShake();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shakeView != null && valid) {
            shakeView.stopShake();
        }
    }

    @Override
    public void setupLayout() {
        setClipChildren(false);

        // The GIF is added only when mediaId is non-empty, and it is stored in the inherited
        // imageView field.
        if (!TextUtils.isEmpty(this.mediaId)) {
            GifView gifView = new GifView(getContext());
            FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(-1, -1);
            gifView.setScaleType(ImageView.ScaleType.FIT_XY);
            gifView.setLayoutParams(imgLayoutParams);
            addView(gifView);
            imageView = gifView;
        }

        initVideoView();

        ShakeView shakeView = new ShakeView(getContext());
        FrameLayout.LayoutParams shakeLayouts = new FrameLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 110), DensityUtils.dpToPx(getContext(), 110));
        shakeLayouts.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        shakeLayouts.bottomMargin = DensityUtils.dpToPx(getContext(), 82);
        shakeView.setLayoutParams(shakeLayouts);
        addView(shakeView);

        // Shaking starts at once when valid; the field is assigned just after.
        if (valid) {
            shakeView.startShake();
        }

        this.shakeView = shakeView;
        TextConfig config = new TextConfig();
        config.height = 31;
        config.text = ((String) null);
        AdLogoView adLogoView = new AdLogoView(getContext(), config);
        // Precondition: AdLogoView's constructor must already have set FrameLayout params, or this
        // cast and the field writes fail.
        FrameLayout.LayoutParams adLogoLayouts = (FrameLayout.LayoutParams) adLogoView.getLayoutParams();
        adLogoLayouts.leftMargin = DensityUtils.dpToPx(getContext(), 20);
        // The top margin is 11dp plus the system status_bar_height dimen, e.g. 33 + 72 = 105px at
        // density 3 with a 24dp bar. getIdentifier returns 0 when the dimen is missing, leaving
        // 11dp.
        int statusBarHeight = DensityUtils.dpToPx(getContext(), 11);
        Context context = getContext();
        if (context != null) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight += context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        adLogoLayouts.topMargin = statusBarHeight;
        adLogoView.setLayoutParams(adLogoLayouts);
        addView(adLogoView);

        CountdownView2 animator = new CountdownView2(getContext());
        animator.setTextColor(Color.parseColor("#FFFFFFFF"));
        animator.setTextSize(14f);
        animator.setBgColor(Color.parseColor("#80000000"));
        // adInfo must be non-null here, because its touchListener is read directly.
        animator.setOnTouchListener(adInfo.touchListener);
        animator.setOnClickListener(new ActionClickListener(this));
        animator.setCountdownListener(new CountdownFinishListener(this));
        FrameLayout.LayoutParams animatorLayouts = new FrameLayout.LayoutParams(-2, -2);
        animatorLayouts.gravity = Gravity.RIGHT;
        animatorLayouts.rightMargin = DensityUtils.dpToPx(getContext(), 20);
        // Recomputed the same way as the logo margin, so both top items line up.
        statusBarHeight = DensityUtils.dpToPx(getContext(), 11);
        Context context1 = getContext();
        if (context1 != null) {
            int resourceId = context1.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight += context1.getResources().getDimensionPixelSize(resourceId);
            }
        }
        animatorLayouts.topMargin = statusBarHeight;
        addView(animator, animatorLayouts);
        // The countdown is stored in the inherited animator field.
        this.animator = animator;
        VideoPlayer videoView = getVideoView();
        if (videoView != null) {
            // Runs only when a video player exists; the runnable gets both this view and that
            // player.
            animator.post(new VideoSizeRunnable(this, videoView));
        }
    }
}
