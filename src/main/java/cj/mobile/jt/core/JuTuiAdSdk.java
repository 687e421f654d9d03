/*
 * Initialises the ad SDK once per process. init checks the config, stores the application context,
 * starts background loaders, copies settings and privacy data into AdSettings, starts the image,
 * store, config, tracking, lifecycle, video-cache and multi-process helpers, and only then marks
 * the SDK initialised. A controller given through setCustomController before init takes precedence
 * over the one in the init config. Static fields hold the shared context and state.
 */
package cj.mobile.jt.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cj.mobile.jt.common.lifecycle.ActivityLifecycleMonitor;
import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.track.TrackSender;
import cj.mobile.jt.common.utils.AppStoreHelper;
import cj.mobile.jt.common.utils.AppUtils;
import cj.mobile.jt.common.utils.AsyncValueCache;
import cj.mobile.jt.common.utils.AsyncValueLoader;
import cj.mobile.jt.common.utils.ConfigRefresher;
import cj.mobile.jt.common.utils.ExecutorConfig;
import cj.mobile.jt.common.utils.ExecutorHolder;
import cj.mobile.jt.common.utils.ImageLoader;
import cj.mobile.jt.common.utils.ImageLoaderInitTask;
import cj.mobile.jt.common.utils.StringUtils;
import cj.mobile.jt.common.video.MultiProcessManager;
import cj.mobile.jt.common.video.cache.VideoCacheManager;
import cj.mobile.jt.common.video.cache.VideoDiskCache;
import cj.mobile.jt.core.modle.ConfigLoader;
import cj.mobile.jt.core.modle.SecurityConfig;

import java.io.File;

public class JuTuiAdSdk {

    public static Context appContext;
    /**
     * Volatile so isInitComplete can read it without the init lock; it is set only as the last
     * step of a successful init, so a throw midway leaves it false and the next init call repeats
     * every step.
     */
    public static volatile boolean initialized = false;
    public static JuTuiPrivacyController privacyController;

    public static JuTuiAdSdk instance;

    public static JuTuiAdSdk getInstance() {
        if (instance == null) {
            synchronized (JuTuiAdSdk.class) {
                if (instance == null) {
                    instance = new JuTuiAdSdk();
                }
            }
        }
        return instance;
    }

    public static String getVersionName() {
        return "4.2.0.5";
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isInitComplete() {
        return initialized;
    }

    /**
     * Creates the activity lifecycle monitor at most once with double-checked locking on its lock;
     * any exception is swallowed, leaving the monitor null without stopping init.
     */
    public static void initLifecycle(Application context) {
        try {
            if (ActivityLifecycleMonitor.instance == null) {
                synchronized (ActivityLifecycleMonitor.INSTANCE_LOCK) {
                    if (ActivityLifecycleMonitor.instance == null) {
                        ActivityLifecycleMonitor.instance = new ActivityLifecycleMonitor(context);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized, so concurrent callers run one after another and later ones return at the
     * guard. Needs a non-null context and config with non-empty app id and token; otherwise it
     * only logs an error and stays uninitialised.
     */
    public synchronized void init(Context context, JuTuiInitConfig initConfig){
        // 防止重复初始化
        if (initialized) {
            return;
        }

        if ((context != null) && (initConfig != null) && !StringUtils.isEmpty(initConfig.getAppId()) && !StringUtils.isEmpty(initConfig.getToken())) {
            appContext = AppUtils.getSafeContext(context);
            // 异步初始化安全配置
            SecurityConfig securityConfig = SecurityConfig.getInstance();
            ExecutorConfig executorConfig = ExecutorHolder.instance;
            // ConfigLoader, and AsyncValueLoader when the cached value is empty, run on the shared
            // executor, so init does not wait for them.
            executorConfig.executor.execute(new ConfigLoader(securityConfig));
            // 缓存值为空时异步加载
            AsyncValueCache valueCache = AsyncValueCache.getInstance();
            if (TextUtils.isEmpty(valueCache.value)) {
                executorConfig.executor.execute(new AsyncValueLoader(valueCache, appContext));
            }
            AdSettings.debug = initConfig.isEnable();
            AdSettings.setNeedPersonalRecommend(initConfig.isNeedPersonalRecommend());
            AdSettings.setAppId(initConfig.getAppId());
            AdSettings.setToken(initConfig.getToken());
            // Example: after setCustomController(A) with B in the config, A is used; with no
            // earlier call B is used; if both are null AdSettings keeps its values.
            AdSettings.init(privacyController == null ? initConfig.getPrivateController() : privacyController);
            ImageLoader.init2(appContext);// init image loader
            new Thread(new ImageLoaderInitTask(ImageLoader.getInstance())).start();
            AppStoreHelper.init(appContext);
            ConfigRefresher.refresh(appContext);
            TrackSender.init(appContext);
            // The cast requires getSafeContext to return an Application; any other Context type
            // throws ClassCastException.
            initLifecycle((Application) appContext);
            
            // 初始化视频缓存管理器
            VideoCacheManager videoCacheManager = VideoCacheManager.getInstance();
            Logger.debug("VideoCacheManager", "Initializing VideoCacheManager");
            videoCacheManager.diskCache = new VideoDiskCache(appContext, 104857600L, 100, 86400000L);
            Logger.debug("VideoCacheManager", "VideoCacheManager initialized successfully");
            // 清空磁盘缓存
            Logger.debug("VideoCacheManager", "Clearing all cache");
            VideoDiskCache diskCache = videoCacheManager.diskCache;
            if (diskCache != null) {
                File cacheDir = diskCache.cacheDir;
                if (cacheDir != null && cacheDir.exists()) {
                    // Deletes only direct entries of the cache directory, so the disk cache starts
                    // empty each time init runs; delete on a non-empty subdirectory returns false
                    // and leaves it.
                    File[] files = diskCache.cacheDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                    Logger.debug("VideoDiskCache", "Disk cache cleared");
                }
            }
            
            MultiProcessManager multiProcessManager = MultiProcessManager.getInstance();
            multiProcessManager.init((Application) appContext);
            
            initialized = true;
        } else {
            Logger.error("init fail, because less params");
        }
    }

    /**
     * Must be called before init: it stores the controller for init to prefer and applies it to
     * AdSettings at once; after init it only logs a warning.
     */
    public void setCustomController(JuTuiPrivacyController privacyController){
        if (initialized){
            Log.w("JuTuiAdSdk","请在调用 init 之前调用 setCustomController 修改敏感信息");
            return;
        }
        JuTuiAdSdk.privacyController = privacyController;
        AdSettings.init(privacyController);
    }
}
