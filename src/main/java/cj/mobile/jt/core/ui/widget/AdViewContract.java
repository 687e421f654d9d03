package cj.mobile.jt.core.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import cj.mobile.jt.common.video.VideoPlayer;

/**
 * 统一广告视图契约接口
 */
public interface AdViewContract {

    /**
     * 获取视频播放器
     */
    VideoPlayer getVideoView();

    /**
     * 获取摇一摇视图
     */
    ShakeView getShakeView();

    /**
     * 获取热区视图
     */
    View getHotRegionView();

    /**
     * 获取内容视图
     */
    View getAdView();

    /**
     * 获取根布局
     */
    ViewGroup getRoot();
}
