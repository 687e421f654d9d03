/*
 * Builds a transparent overlay that fills its parent and stacks three image views in the order
 * they are added: a full-size cover image at the bottom, a 64dp play button centered above it, and
 * a 48dp volume button at the top-right. Its public flags (playButtonHidden, muted, coverHidden,
 * controlsVisible) are shared with VideoPlayer. VideoPlayer flips them in refreshControls and
 * onPlay, so a view is touched only when its flag changes. Button clicks go to listener objects
 * that receive this overlay. The stored controlListener is what CoverLoadCallback uses to reach
 * the owning player.
 */
package cj.mobile.jt.common.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.core.JuTuiAssets;

/**
 *
 * 负责创建和管理播放控制按钮：播放/暂停按钮、静音按钮、封面图显示。
 */
public final class ControlOverlay extends FrameLayout {

    /** 控制回调：处理按钮点击事件 */
    public ControlListener controlListener;

    /** 封面图显示 */
    public ImageView coverView;

    /** 播放/暂停按钮 */
    public ImageView playButton;

    /** 静音按钮 */
    public ImageView volumeButton;

    /** 控件显示状态 */
    public boolean controlsVisible = true;

    /** 播放按钮隐藏状态 */
    public boolean playButtonHidden = false;

    /** 静音状态 */
    public boolean muted = false;

    /** 封面图隐藏状态 */
    public boolean coverHidden = false;

    /**
     * init runs inside the constructor, so the child views exist as soon as construction returns,
     * and every flag still has its initializer value at that point.
     */
    public ControlOverlay(Context context) {
        super(context);
        init();
    }

    public final void init() {
        Logger.debug("VideoControlOverlay", "init");

        // 设置透明背景，避免干扰视频显示
        GradientDrawable transparentBg = new GradientDrawable();
        transparentBg.setColor(Color.parseColor("#00000000"));
        setBackground(transparentBg);
        
        // 封面图作为最底层
        coverView = new ImageView(getContext());

        // The cover is added first, so it lies under both buttons in the FrameLayout's drawing
        // order.
        FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cp.gravity = Gravity.CENTER;
        addView(coverView, cp);
        
        // 创建播放按钮（适中大小）
        playButton = new ImageView(getContext());
        playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 获取assets中的bitmap
        playButton.setImageBitmap(JuTuiAssets.getAsset2Bitmap(getContext(), "jutui/ic_auto_play.webp"));
        
        // 添加padding使播放按钮更饱满
        int padding = DensityUtils.dp2px(getContext(), 12.0F);
        // With 12dp padding on each side of a 64dp box, the icon fits into the remaining 40dp
        // square (64 - 2 × 12). CENTER_INSIDE can shrink the icon but never enlarges it.
        playButton.setPadding(padding, padding, padding, padding);
        
        int playSize = DensityUtils.dp2px(getContext(), 64.0F);
        LayoutParams p = new LayoutParams(playSize, playSize);
        p.gravity = Gravity.CENTER;
        // 如果之前已经隐藏过，保持隐藏状态
        if (playButtonHidden) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
        playButton.setOnClickListener(new PlayButtonClickListener(this));
        addView(playButton, p);
        
        // 创建静音按钮（放右上方）
        volumeButton = new ImageView(getContext());
        volumeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        
        int volumeSize = DensityUtils.dp2px(getContext(), 48.0F);
        LayoutParams vp = new LayoutParams(volumeSize, volumeSize);
        // VideoPlayer.updateCoverLayout later replaces these params with TOP | END gravity plus dp
        // margins.
        vp.gravity = Gravity.TOP | Gravity.RIGHT;
        // 根据静音状态设置图标
        if (muted) {
            volumeButton.setImageBitmap(JuTuiAssets.getAsset2Bitmap(getContext(), "jutui/ic_volume_off.webp"));
        } else {
            volumeButton.setImageBitmap(JuTuiAssets.getAsset2Bitmap(getContext(), "jutui/ic_volume_on.webp"));
        }
        volumeButton.setOnClickListener(new VolumeButtonClickListener(this));
        addView(volumeButton, vp);
        
        // 默认显示控制面板（如果之前是隐藏的，也要显示出来）
        if (!controlsVisible) {
            Logger.debug("VideoControlOverlay", "showControls");
            controlsVisible = true;
            setVisibility(View.VISIBLE);
            if (controlListener != null) {
                Logger.debug("JuTuiVideoPlayer", "Control overlay visibility changed: true");
            }
        }
    }

    /**
     * 设置控制回调：用于响应按钮点击事件
     * @param listener 控制回调
     */
    public void setOnControlListener(ControlListener listener) {
        // CoverLoadCallback casts this value to VideoPlayerControlListener to reach the player, so
        // a listener of another ControlListener type would fail that cast when a cover load fails.
        this.controlListener = listener;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 使用父容器的尺寸，确保控制面板有正确的尺寸
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        Logger.debug("VideoControlOverlay", "onMeasure: " + width + "x" + height);
        // The raw spec sizes replace whatever super measured, regardless of spec mode, so an
        // AT_MOST 1080 x 1920 spec yields exactly 1080 x 1920. super.onMeasure still runs first,
        // so the children get measured.
        setMeasuredDimension(width, height);
    }
}
