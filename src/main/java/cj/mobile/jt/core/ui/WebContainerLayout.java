/*
 * Builds the landing-page layout in code. A 50dp title bar holds a back button, a close button
 * beside it, a centered single-line title and a 3dp progress bar along its bottom edge. Below it
 * sits a full-size content container holding a floating close button that starts hidden.
 * JuTuiWebActivity finds these views only through the fixed ids 10001 to 10007 and inserts its
 * WebView at index 0 of the container (10006).
 */
package cj.mobile.jt.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.core.JuTuiAssets;

/**
 * Web容器布局（程序化创建的 FrameLayout，不使用 XML）
 * 包含标题栏（返回/关闭按钮、标题、进度条）+ WebView + 悬浮关闭按钮
 */
public final class WebContainerLayout extends FrameLayout {

    public WebContainerLayout(Context context) {
        super(context);
        // The layout is built in the constructor, so every id can be found as soon as
        // setContentView returns.
        buildLayout();
    }

    public final void buildLayout() {
        Context ctx = getContext();

        // ========== 标题栏 ==========
        FrameLayout titleBar = new FrameLayout(ctx);
        ProgressBar progressBar = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
        ImageView btnBack = new ImageView(ctx);
        ImageView btnClose = new ImageView(ctx);
        TextView txtTitle = new TextView(ctx);

        // These ids are hard-coded and must match the findViewById calls in JuTuiWebActivity.
        titleBar.setId(10001);
        progressBar.setId(10002);
        btnBack.setId(10003);
        btnClose.setId(10004);
        txtTitle.setId(10005);

        // 标题颜色
        txtTitle.setTextColor(Color.parseColor("#515151"));

        // 按钮图标
        btnBack.setImageDrawable(JuTuiAssets.getImageDrawable("jutui/ic_web_back.png"));
        btnClose.setImageDrawable(JuTuiAssets.getImageDrawable("jutui/ic_web_close.png"));

        // Padding
        int padding = DensityUtils.dpToPx(ctx, 15.0f);
        btnBack.setPadding(padding, padding, padding, padding);
        btnClose.setPadding(padding, padding, padding, padding);

        // 布局尺寸
        float density = ctx.getResources().getDisplayMetrics().density;
        // dp is converted to pixels with rounding: density 3.0 gives 150px, and density 2.75 gives
        // 137.5 + 0.5, truncated to 138.
        int btnSize = (int) (50 * density + 0.5f);
        LayoutParams backLp = new LayoutParams(btnSize, btnSize);
        LayoutParams closeLp = new LayoutParams(btnSize, btnSize);
        // The close button sits just right of the back button because its left margin is one
        // button width.
        closeLp.leftMargin = btnSize;
        LayoutParams pbLp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * density + 0.5f)
        );
        // The progress bar is pinned to the bottom edge of the title bar and is 3dp tall.
        pbLp.gravity = Gravity.BOTTOM;

        progressBar.setMax(100);
        // Starts at 10 of 100 so the bar shows some progress before the first update arrives.
        progressBar.setProgress(10);
        progressBar.setIndeterminate(false);

        LayoutParams titleLp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        titleLp.gravity = Gravity.CENTER;

        txtTitle.setTextSize(16);
        txtTitle.setEllipsize(TextUtils.TruncateAt.END);
        txtTitle.setGravity(Gravity.CENTER);
        // The title is capped at 160dp wide on one line, with long titles cut off by an ellipsis
        // at the end.
        txtTitle.setMaxWidth((int) (160 * density + 0.5f));
        txtTitle.setSingleLine(true);

        // 标题栏组装
        titleBar.addView(progressBar, pbLp);
        titleBar.addView(btnBack, backLp);
        titleBar.addView(btnClose, closeLp);
        titleBar.addView(txtTitle, titleLp);

        // ========== 内容容器 ==========
        LayoutParams titleBarLp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * density + 0.5f)
        );

        FrameLayout container = new FrameLayout(ctx);
        LayoutParams containerLp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The top margin equals the 50dp title bar height, so the content starts just below the
        // bar instead of under it.
        containerLp.topMargin = (int) (50 * density + 0.5f);

        // ========== 悬浮关闭按钮 ==========
        ImageView btnCloseLight = new ImageView(ctx);
        LayoutParams closeLightLp = new LayoutParams(
                (int) (50 * density + 0.5f),
                (int) (50 * density + 0.5f)
        );
        // Placed at the top right, 35dp down, with 10dp padding and GONE visibility; nothing in
        // this layout makes it visible.
        closeLightLp.gravity = Gravity.RIGHT;
        closeLightLp.topMargin = (int) (35 * density + 0.5f);

        int lightPadding = (int) (10 * density + 0.5f);
        btnCloseLight.setPadding(lightPadding, lightPadding, lightPadding, lightPadding);
        btnCloseLight.setVisibility(View.GONE);
        btnCloseLight.setImageDrawable(JuTuiAssets.getImageDrawable("jutui/ic_close_light.png"));

        container.setId(10006);
        btnCloseLight.setId(10007);

        // 内容容器组装
        container.addView(btnCloseLight, closeLightLp);

        // 添加到当前布局
        addView(titleBar, titleBarLp);
        addView(container, containerLp);
    }
}
