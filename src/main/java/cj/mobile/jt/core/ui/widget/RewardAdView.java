/*
 * Builds the reward-ad overlay: a white bottom card with icon, title, subtitle and a
 * call-to-action button, a skip countdown at top right, and a brand logo at top left. Two hidden
 * layers sit above these: a RewardCoverView when the task type is 1, and a RewardView container.
 * The countdown starts while the view is being built. The lifecycle callbacks pause and resume it,
 * and it reports to CountdownTickListener. setTargetActivity registers this view once with the
 * ActivityLifecycleMonitor singleton. releaseResources removes that registration, stops the
 * countdown and drops the view references.
 */
package cj.mobile.jt.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cj.ad.ly.R;
import cj.mobile.jt.common.lifecycle.ActivityLifecycleMonitor;
import cj.mobile.jt.common.lifecycle.LifecycleCallback;
import cj.mobile.jt.common.lifecycle.SessionListener;
import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.utils.ImageLoadCallback;
import cj.mobile.jt.common.utils.ImageLoader;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.JuTuiAssets;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdSlotConfig;
import cj.mobile.jt.core.modle.TaskInfo;

// 激励广告视图
public final class RewardAdView extends TemplateAdView implements SessionListener, LifecycleCallback {
    /**
     * ARGB hex colours; the 80 alpha byte is 128 of 255, roughly half transparent.
     */
    public static final int COUNTDOWN_TEXT_COLOR = Color.parseColor("#80FFFFFF");
    public static final int COUNTDOWN_BG_COLOR = Color.parseColor("#80000000");
    public static final int TITLE_COLOR = Color.parseColor("#262626");
    public static final int SUBTITLE_COLOR = Color.parseColor("#797979");
    public static final int PLACEHOLDER_COLOR = Color.parseColor("#BDBDBD");
    public CountdownView2 countdownView;
    public long lastTimestamp = 0;
    public Activity targetActivity;
    public int extraCount;
    /**
     * Read once in the constructor; setupCtaContent uses it to choose between shake icon text and
     * plain text.
     */
    public final boolean shakeEnabled;
    public RewardCoverView biuBiuView;
    public RewardView rewardContainerView;
    public boolean flagSet = false;
    /**
     * volatile so releaseResources sees a write made on another thread; it clears the monitor's
     * session listener only while this is true.
     */
    public volatile boolean hasCallback = false;
    public TextView ctaView;
    public int stage = 1;
    /** How long (ms) the user must spend in the advertised app for the reward. */
    public long duration;
    public final AdSlotConfig modelInfo;

    public RewardAdView(Context context, AdRecord inst, JuTuiAdSlot adSlot, AdSlotConfig configInfo) {
        super(context, inst, adSlot, configInfo);
        // Both finals must be assigned before buildLayout, which reads modelInfo for the
        // countdown, cover and reward views and shakeEnabled for the button text.
        this.modelInfo = configInfo;
        // 获取广告位的摇一摇配置
        shakeEnabled = configInfo.isShakeEnabled();
        // 初始化UI组件
        buildLayout(inst);
    }

    @Override
    public View getHotRegionView() {
        // The button is the hot region; after releaseResources this returns null.
        return ctaView;
    }

    public View getRewardView() {
        // Null once releaseResources has dropped the container.
        return rewardContainerView != null ? rewardContainerView.getRewardContainer() : null;
    }

    // 初始化界面布局
    public void buildLayout(AdRecord inst) {
        // 禁止子视图超出父视图区域
        setClipChildren(false);

        // 创建底部布局容器
        LinearLayout bottomContainer = new LinearLayout(getContext());
        bottomContainer.setBackgroundResource(R.drawable.jutui_reward_bottom_bg_white);
        bottomContainer.setOrientation(LinearLayout.VERTICAL);
        // inst1 is the inherited adData, not the inst parameter; the card and the cover read it,
        // while the countdown listener and brand label read inst.
        AdRecord inst1 = this.adData;

        // 顶部区域：包含图标、标题、副标题
        LinearLayout topSection = new LinearLayout(bottomContainer.getContext());
        topSection.setOrientation(LinearLayout.HORIZONTAL);

        // 创建圆角图标视图
        RoundCornerImageView iconView = new RoundCornerImageView(topSection.getContext());
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setBackgroundColor(PLACEHOLDER_COLOR);
        iconView.setCornerParams(DensityUtils.dpToPx(topSection.getContext(), 10));
        // The image loads only for a non-empty URL; otherwise the grey placeholder background
        // stays visible.
        if (!TextUtils.isEmpty(inst1.adInfo.imageUrl)) {
            ImageLoader.getInstance().loadInto(inst1.adInfo.imageUrl, iconView, new ImageLoadCallback(iconView));
        }
        // 设置图标布局参数
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(topSection.getContext(), 53),
                DensityUtils.dpToPx(topSection.getContext(), 53)
        );
        iconParams.gravity = Gravity.CENTER;  // 设置图标为整个布局居中
        topSection.addView(iconView, iconParams);
        // 创建文本容器（垂直方向）
        LinearLayout textContainer = new LinearLayout(getContext());
        textContainer.setOrientation(LinearLayout.VERTICAL);
        // 创建标题TextView（如果有）
        if (!TextUtils.isEmpty(inst1.adInfo.title)) {
            TextView titleView = new TextView(textContainer.getContext());
            titleView.setText(inst1.adInfo.title);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(TITLE_COLOR);
            titleView.setTextSize(15);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            titleParams.leftMargin = DensityUtils.dpToPx(textContainer.getContext(), 10);
            titleParams.topMargin = DensityUtils.dpToPx(textContainer.getContext(), 0);

            // 将标题添加到容器
            textContainer.addView(titleView, titleParams);
        }

        // 创建副标题TextView（如果有）
        if (!TextUtils.isEmpty(inst1.adInfo.subtitle)) {
            TextView subtitleView = new TextView(textContainer.getContext());
            subtitleView.setText(inst1.adInfo.subtitle);
            subtitleView.setMaxLines(1);
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setTextColor(SUBTITLE_COLOR);
            subtitleView.setTextSize(12);

            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            subtitleParams.leftMargin = DensityUtils.dpToPx(textContainer.getContext(), 10);
            subtitleParams.topMargin = DensityUtils.dpToPx(textContainer.getContext(), 0);

            // 将副标题添加到容器
            textContainer.addView(subtitleView, subtitleParams);
        }
        //内容布局
        textContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // MATCH_PARENT in both directions lets the text column fill the row beside the 53dp icon.
        topSection.addView(textContainer);

        // 设置顶部区域布局参数
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        topParams.topMargin = DensityUtils.dpToPx(getContext(), 24);
        topParams.leftMargin = DensityUtils.dpToPx(getContext(), 30);
        bottomContainer.addView(topSection, topParams);
        // 创建底部按钮布局
        TextView ctaButton = new TextView(getContext());
        ctaButton.setId(1002);
        ctaButton.setTextColor(Color.WHITE);
        ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        ctaButton.setGravity(Gravity.CENTER);
        // 设置按钮样式
        ctaButton.setBackgroundResource(R.drawable.jutui_region_bg_blue);

        // 设置按钮布局参数
        RelativeLayout.LayoutParams ctaButtonParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        int margin = DensityUtils.dpToPx(getContext(), 10);
        ctaButtonParams.setMargins(margin, margin, margin, margin);
        ctaButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ctaButton.setLayoutParams(ctaButtonParams);
        // 设置按钮内容
        setupCtaContent(ctaButton);

        bottomContainer.addView(ctaButton);
        // Kept for getHotRegionView and cleared in releaseResources.
        this.ctaView = ctaButton;

        // 设置底部布局参数
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bottomParams.gravity = Gravity.BOTTOM;
        // The card is anchored to the bottom edge and lifted 33dp from it.
        bottomParams.bottomMargin = DensityUtils.dpToPx(getContext(), 33);
        addView(bottomContainer, bottomParams);

        // 创建BiuBiu覆盖层（仅在特定条件下）
        TaskInfo taskInfo = inst1.adSettings.taskInfo;
        // The cover is built only for task type 1 and starts GONE; in every other case
        // getBiuBiuView returns null.
        if (taskInfo != null && taskInfo.taskType == 1) {
            biuBiuView = new RewardCoverView(getContext(), this.adData, modelInfo);
            biuBiuView.setVisibility(GONE);  // 初始隐藏
            FrameLayout.LayoutParams biuParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            biuParams.gravity = Gravity.CENTER;
            addView(biuBiuView, biuParams);
        }

        // 设置倒计时视图
        Context ctx = getContext();
        // The click and countdown listeners are set before startAnimation. The countdown therefore
        // runs from construction, not from attachment, and only onPause and onResume change it
        // afterwards.
        countdownView = new CountdownView2(ctx);
        countdownView.setDuration(modelInfo.duration);
        countdownView.setTextColor(COUNTDOWN_TEXT_COLOR);
        countdownView.setTextSize(12);
        countdownView.setBgColor(COUNTDOWN_BG_COLOR);
        countdownView.setUseDefaultSize(false);  // 禁用默认尺寸
        countdownView.setTextAlign(2);
        countdownView.setTextPaddingHorizontal(8);

        // 设置文字格式化器
        countdownView.setTextFormatter(new SkipFormatter());

        // 设置点击事件
        countdownView.setOnClickListener(new SkipClickListener(this));

        // 设置倒计时监听器
        setupCountdownListener(inst);

        // 启动倒计时动画
        countdownView.startAnimation();

        // 设置倒计时视图布局参数
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        countdownParams.gravity = Gravity.TOP | Gravity.RIGHT;
        countdownParams.rightMargin = DensityUtils.dpToPx(ctx, 10);
        // 顶部边距 10dp（四舍五入）
        countdownParams.topMargin = (int) (ctx.getResources().getDisplayMetrics().density * 10 + 0.5F);
        addView(countdownView, countdownParams);
        // brandName comes from the inst argument and is passed to the logo as is, even when null.
        String logoText = inst.adInfo.brandName;
        int horizontalPadding = DensityUtils.dpToPx(getContext(), 10);
        int verticalPadding = DensityUtils.dpToPx(getContext(), 14);
        TextConfig config = new TextConfig();
        config.backgroundColor = "#80000000";
        config.textColor = "#80FFFFFF";
        config.text = logoText;
        AdLogoView logoLabel = new AdLogoView(getContext(), config);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logoLabel.getLayoutParams();
        // Falls back to WRAP_CONTENT (-2) params when AdLogoView set none, so the margin writes
        // below have an object.
        if (params == null) {
            params = new FrameLayout.LayoutParams(-2, -2);
        }
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = horizontalPadding;
        params.rightMargin = horizontalPadding;
        params.topMargin = verticalPadding;
        params.bottomMargin = verticalPadding;
        logoLabel.setLayoutParams(params);
        addView(logoLabel);

        // 创建激励视频容器（初始隐藏）
        rewardContainerView = new RewardView(getContext(), modelInfo);
        rewardContainerView.setVisibility(GONE);
        rewardContainerView.setCallback(new RewardCallbackAdapter(this));
        LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        rewardParams.gravity = Gravity.CENTER;
        // Added last, so once visible it draws over every earlier child, including the countdown,
        // logo and cover.
        addView(rewardContainerView, rewardParams);
    }

    // 设置按钮内容，包括图标和文字
    private void setupCtaContent(TextView button) {
        // The helper gets the shake icon with the two-line text; without shake, only the shorter
        // text is set.
        if (shakeEnabled) {
            // 创建摇一摇图标
            Drawable shakeIcon = JuTuiAssets.getImageDrawable("jutui/ic_phone_shake.png");
            // 设置带图标的文字
            DrawableTextHelper.setTextWithDrawable(button, shakeIcon,
                    new Pair<>(19F, 15F),
                    "摇一摇或点击广告\n跳转三方应用或者打开落地页",
                    1, 0);
        } else {
            // 仅设置文字
            button.setText("点击广告\n跳转三方应用或者打开落地页");
        }
    }

    @Override
    public ShakeView getShakeView() {
        //无shake，勿处理
        return null;
    }

    // 设置倒计时监听器
    private void setupCountdownListener(AdRecord inst) {
        // The listener is given both this view and the inst passed to buildLayout.
        countdownView.setCountdownListener(new CountdownTickListener(this, inst));
    }

    // 释放资源，避免内存泄漏 Release resources to avoid memory leaks
    public void releaseResources() {
        // Everything sits in one try, so a failure is logged instead of thrown, and the steps
        // after it are skipped.
        try {
            // 停止倒计时动画 Stop countdown animation
            if (countdownView != null) {
                countdownView.stopAnimation();
                // Nulled after stopping, so onResume and onPause become no-ops.
                countdownView = null;
            }
            // 取消会话监听器 Cancel session listener
            if (hasCallback) {
                // Overwrites the monitor's shared sessionListener slot with null, then clears the
                // flag so a second release skips this.
                ActivityLifecycleMonitor.getInstance().sessionListener = null;
                hasCallback = false;
            }
            // Undoes the registration made in setTargetActivity.
            ActivityLifecycleMonitor.getInstance().listeners.remove(this);

            // 释放视图引用 Release view references
            if (rewardContainerView != null) {
                rewardContainerView.setVisibility(GONE);
                rewardContainerView = null;
            }
            if (biuBiuView != null) {
                biuBiuView.setVisibility(GONE);
                biuBiuView = null;
            }
            // After this, getHotRegionView returns null.
            ctaView = null;
            targetActivity = null;

            Logger.info("Resources released successfully");
        } catch (Exception e) {
            Logger.error("Error releasing resources: " + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        // The null check covers calls that arrive after releaseResources.
        if (countdownView != null) {
            // 恢复倒计时动画
            countdownView.resumeAnimation();
        }
    }

    @Override
    public void onPause() {
        if (countdownView != null) {
            // 暂停倒计时动画
            countdownView.pauseAnimation();
        }
    }

    public View getBiuBiuView() {
        // This is the cover's CTA view; it is null when no cover was built or after release.
        return biuBiuView != null ? biuBiuView.getCtaView() : null;
    }

    // 设置目标Activity，并注册生命周期监听
    public void setTargetActivity(Activity targetActivity) {
        this.targetActivity = targetActivity;
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitor.getInstance();
        // The contains check prevents a duplicate registration; a repeat call only replaces
        // targetActivity.
        if (monitor.listeners.contains(this)) {
            return;
        }
        monitor.listeners.add(this);
    }
}
