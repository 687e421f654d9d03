package cj.mobile.jt.common.video;

import java.io.File;

import cj.mobile.jt.common.log.Logger;

/** Where the video comes from once the cache answered: the cached file, else the URL itself. */
public final class VideoLoadCallback {
    public final VideoPlayer player;
    public final String url;

    public VideoLoadCallback(VideoPlayer player, String url) {
        this.player = player;
        this.url = url;
    }

    /** source: 1 from the disk cache, 2 just downloaded. */
    public void onSuccess(File file, int source) {
        if (player.playerController != null) {
            player.playerController.setDataSource(file.getAbsolutePath());
        }
    }

    public void onFailure(String reason) {
        Logger.warn("JuTuiVideoPlayer", "cache failed (" + reason + "), playing " + url);
        if (player.playerController != null) {
            player.playerController.setDataSource(url);
        }
    }
}
