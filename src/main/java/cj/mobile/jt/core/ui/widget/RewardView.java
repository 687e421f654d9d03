/*
 * Full-screen overlay that asks the user to keep watching: a 260 by 282 dp panel holds a '继续观看'
 * button and a '残忍拒绝' text, with a hint line under the panel. The panel and button backgrounds
 * load asynchronously through ImageLoader with BackgroundImageCallback. The close text is wired to
 * CtaClickListener, while the button container is only made clickable and handed out through
 * getRewardContainer for the caller to wire. callback is a public field that setCallback fills.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.utils.ImageLoader;
import cj.mobile.jt.core.JuTuiAssets;
import cj.mobile.jt.core.modle.AdSlotConfig;
import cj.mobile.jt.core.reward.RewardImages;

public final class RewardView extends LinearLayout {
    public final AdSlotConfig config;
    public FrameLayout rewardContainer;
    public TextView rewardTextView;

    public RewardView(Context context, AdSlotConfig config) {
        super(context);
        this.config = config;
        // #80000000 is black at half alpha.
        setBackgroundColor(Color.parseColor("#80000000"));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Order matters: the vertical, centred layout puts the panel first and the hint below it.
        buildButtons();
        addHintText();
    }

    public final void addHintText() {
        TextView hintTv = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // An 18dp gap separates the hint from the panel.
        params.topMargin = DensityUtils.dpToPx(getContext(), 18);
        hintTv.setTextColor(Color.parseColor("#80FFFFFF"));
        hintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        hintTv.setGravity(Gravity.CENTER);

        // With shake enabled, the hint mentions shaking and carries the phone shake icon;
        // otherwise it is plain tap text.
        if (config.shakeEnabled) {
            DrawableTextHelper.setTextWithDrawable(
                    hintTv,
                    JuTuiAssets.getImageDrawable("jutui/ic_phone_shake.png"),
                    new Pair<>(19f, 15f),
                    "摇一摇或点击查看详情",
                    0,
                    1
            );
        } else {
            hintTv.setText("点击查看详情");
        }
        addView(hintTv, params);
    }

    public final void buildButtons() {
        // 激励背景
        FrameLayout frameLayout = new FrameLayout(getContext());
        ImageLoader.getInstance().load(RewardImages.panelBackground, new BackgroundImageCallback(this, frameLayout, RewardImages.panelBackground));
        // The padding applies to every child: the close text rests on the 18dp padding line, and
        // the button, with its own 18dp margin, ends 36dp above the panel bottom.
        frameLayout.setPadding(DensityUtils.dpToPx(getContext(), 20), 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 18));
        LayoutParams frameLayoutLp = new LayoutParams(
                DensityUtils.dpToPx(getContext(), 260),
                DensityUtils.dpToPx(getContext(), 282)
        );
        frameLayoutLp.gravity = Gravity.CENTER;

        // 继续观看
        FrameLayout rewardContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams rewardContainerFrameLayoutLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 53)
        );
        rewardContainerFrameLayoutLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        rewardContainerFrameLayoutLp.bottomMargin = DensityUtils.dpToPx(getContext(), 18);
        ImageLoader.getInstance().load(RewardImages.buttonBackground, new BackgroundImageCallback(this, rewardContainer, RewardImages.buttonBackground));

        // 激励文本
        TextView rewardTextView = new TextView(getContext());
        FrameLayout.LayoutParams rewardTextViewLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rewardTextViewLp.gravity = Gravity.CENTER_HORIZONTAL;
        // A 13dp top margin with MATCH_PARENT height pushes the label down inside the 53dp button.
        rewardTextViewLp.topMargin = DensityUtils.dpToPx(getContext(), 13);
        rewardTextView.setText("继续观看");
        rewardTextView.setTextColor(Color.WHITE);
        rewardTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        rewardContainer.addView(rewardTextView, rewardTextViewLp);
        // Clickable, but no listener is set here; the caller attaches one through
        // getRewardContainer.
        rewardContainer.setClickable(true);

        frameLayout.addView(rewardContainer, rewardContainerFrameLayoutLp);
        TextView close = new TextView(getContext());

        // 布局参数
        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeLp.gravity = Gravity.BOTTOM | Gravity.CENTER;

        // 设置文本和样式
        close.setText("残忍拒绝");
        close.setTextColor(Color.parseColor("#797979"));
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new CtaClickListener(this));

        // 添加到父布局
        frameLayout.addView(close, closeLp);
        addView(frameLayout, frameLayoutLp);

        // The local variables shadow these fields while building and are copied to them here.
        this.rewardTextView = rewardTextView;
        this.rewardContainer = rewardContainer;
    }

    public void setCallback(RewardViewCallback callback) {
        this.callback = callback;
    }

    public RewardViewCallback callback;

    public View getRewardContainer() {
        return rewardContainer;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the overlay itself, so views underneath
        // get none.
        return true;
    }
}
