package cj.mobile.jt.common.video.cache;

import java.util.concurrent.ConcurrentHashMap;

import cj.mobile.jt.common.video.VideoLoadCallback;

/** The video disk cache, the downloads under way and the players waiting for them. */
public final class VideoCacheManager {
    private static final VideoCacheManager INSTANCE = new VideoCacheManager();
    public VideoDiskCache diskCache;
    public final ConcurrentHashMap<String, Boolean> downloadingUrls = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, VideoLoadCallback> pendingCallbacks = new ConcurrentHashMap<>();

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }
}
