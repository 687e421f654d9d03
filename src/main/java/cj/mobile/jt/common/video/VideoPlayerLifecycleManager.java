package cj.mobile.jt.common.video;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** The players alive in the app (weakly held). */
public final class VideoPlayerLifecycleManager {
    private static final VideoPlayerLifecycleManager INSTANCE = new VideoPlayerLifecycleManager();
    public final ArrayList<WeakReference<VideoPlayer>> players = new ArrayList<>();

    public static VideoPlayerLifecycleManager getInstance() {
        return INSTANCE;
    }
}
