/*
 * Resizes the video cover from the countdown view's height, truncated to dp: 72px at density 2 is
 * 36dp, giving 36 × 2 + 11 = 83.
 */
package cj.mobile.jt.core.ui.widget;

import cj.mobile.jt.common.video.VideoPlayer;

/**
 * 视频大小调整任务
 */
public final class VideoSizeRunnable implements Runnable {

    public final VideoPlayer videoView;
    public final ShakeTemplateView owner;

    public VideoSizeRunnable(ShakeTemplateView owner, VideoPlayer videoPlayer) {
        this.owner = owner;
        this.videoView = videoPlayer;
    }

    @Override
    public void run() {
        int dp = (int) (owner.animator.getHeight() / owner.animator.getContext().getResources().getDisplayMetrics().density);
        videoView.updateCoverLayout(dp * 2 + 11, 20);
    }
}
