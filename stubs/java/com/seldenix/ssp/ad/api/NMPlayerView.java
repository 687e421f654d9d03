// Stand-in for the Seldenix SSP ad SDK's native ad video player (ad SDK, not served).
package com.seldenix.ssp.ad.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class NMPlayerView extends FrameLayout {
    protected NMPlayerView(Context context) {
        super(context);
    }

    public abstract void setVideoMute(boolean mute);

    public abstract void setNMApAdNativeVideoviewListener(NMAPAdNativeVideoViewListener listener);

    public abstract void showVideo(View container);

    public abstract void stopVideo();

    public interface NMAPAdNativeVideoViewListener {
        void onVideoReady();

        void onVideoLoading();

        void onVideoStart();

        void onVideoPause();

        void onVideoStop();

        void onVideoCompleted();

        void onVideoError(int code);

        void onVideoResume();
    }
}
