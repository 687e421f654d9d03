/*
 * Creates a VideoPlayer with a fixed configuration (texture rendering, autoplay, muted, no
 * looping, controls shown, caching on). The video URL is used only as the player's tag; no data
 * source is set here. The player is then registered in VideoPlayerLifecycleManager's list of weak
 * references, and VideoPlayer.release removes it from that list.
 */
package cj.mobile.jt.common.video;

import android.content.Context;

import cj.mobile.jt.common.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class VideoPlayerFactory {

    public static VideoPlayer create(Context context, String videoUrl) {
                    
        // Starts from the builder's config object and overwrites each listed field.
        PlayerConfig config = new PlayerConfigBuilder().config;
        config.renderType = 1;
        config.autoPlay = true;
        config.muted = true;
        config.looping = false;
        config.keepScreenOn = false;
        config.scaleType = 1;
        config.showControls = true;
        config.cacheEnabled = true;
        
        VideoPlayer instance = new VideoPlayer(context, videoUrl, config);


        if (config.showControls) {
            // 注册播放器到生命周期管理器
            VideoPlayerLifecycleManager manager = VideoPlayerLifecycleManager.getInstance();
            // The same lock guards removal in VideoPlayer.release. Collected references are pruned
            // first, then an identity check keeps the same player from being listed twice.
            synchronized (manager.players) {
                // 清理已被回收的播放器引用
                Iterator iterator = manager.players.iterator();
                while (iterator.hasNext()) {
                    if (((WeakReference) iterator.next()).get() == null) {
                        iterator.remove();
                    }
                }
                ArrayList players = manager.players;
                int size = players.size();
                for (int i = 0; i < size; i++) {
                    if ((VideoPlayer) ((WeakReference) players.get(i)).get() == instance) {
                        Logger.debug("VideoPlayerLifecycleManager", "Player already registered");
                        return instance;
                    }
                }
                // A weak reference lets the list hold the player without keeping it alive.
                manager.players.add(new WeakReference<>(instance));
                Logger.debug("VideoPlayerLifecycleManager", "Player registered, total: " + manager.players.size());
            }
        }
                    
        return instance;
    }

}
