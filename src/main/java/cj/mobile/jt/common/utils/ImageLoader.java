/*
 * A singleton image loader backed by a memory LRU cache and a disk cache directory, both keyed by
 * CryptoUtils.digest of the URL, and init2 must run before getInstance. load and loadInto answer
 * from memory when they can, posting the delivery to the main handler. Otherwise they queue an
 * ImageLoadTask on the shared executor, and loadInto also records the task under its hosting
 * Activity.
 */
package cj.mobile.jt.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import cj.mobile.jt.common.cryptor.CryptoUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 高效图片加载框架（支持缓存、异步加载、内存优化、控件绑定）
 */
public final class ImageLoader {
    public static volatile ImageLoader instance;
    // 内存LRU缓存
    public final BitmapLruCache memoryCache;
    /**
     * Maps each Activity to weak references of the tasks started for its views; entries are added
     * under a lock on the map itself.
     */
    public final ConcurrentHashMap<Activity, List<WeakReference<ImageLoadTask>>> activityRequests = new ConcurrentHashMap<>();

    // 缓存目录
    public File cacheDir;
    /**
     * Static and set by each constructor call; getCacheDir depends on it, which is why the
     * constructor assigns it before creating the directory.
     */
    public static Context appContext;

    public ImageLoader(Context context) {
        appContext = AppUtils.getSafeContext(context);
        // 初始化内存缓存（使用可用内存的1/8）
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        memoryCache = new BitmapLruCache(cacheSize);
        getCacheDir(); // init disk cache dir
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ImageLoader Must call init() first");
        }
        return instance;
    }

    public final File getCacheDir() {
        // A cached directory is reused only while it still exists. Otherwise the path is rebuilt
        // and recreated, so a directory deleted at runtime is restored on the next call.
        if (cacheDir != null && cacheDir.isDirectory() && cacheDir.exists()) {
            return cacheDir;
        }
        File dir;
        // Uses the external cache when storage is mounted, otherwise the internal cache.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(appContext.getExternalCacheDir(), "jt_img_cache"); // Context.getExternalCacheDir()
        } else {
            dir = new File(appContext.getCacheDir(), "jt_img_cache");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
        return cacheDir;
    }

    /**
     * 初始化图片加载器
     */
    public static void init2(Context context) {
        // A null context is rejected even when an instance already exists.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
    }

    /**
     * 检查图片是否已缓存
     */
    public final boolean isCached(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String cKey = CryptoUtils.digest(url);
        // 1. 检查内存缓存
        Bitmap memBitmap = memoryCache.get(cKey);
        if (memBitmap != null && !memBitmap.isRecycled()) {
            return true;
        }
        // 2. 检查磁盘缓存
        File file = new File(getCacheDir(), cKey);
        // A non-empty disk file counts as cached even though it has not been decoded yet.
        return file.exists() && file.length() > 0;
    }

    /**
     * 通用图片加载方法（无ImageView绑定）
     */
    public final void load(String url, ImageCallback callback) {
        if (StringUtils.isEmpty(url)) {
            postError(new IllegalArgumentException("URL cannot be empty"), callback);
            return;
        }
        // 1. 检查内存缓存
        String cKey = CryptoUtils.digest(url);
        // A memory hit never touches the executor; the bitmap is still delivered asynchronously on
        // the main thread.
        Bitmap memBitmap = memoryCache.get(cKey);
        if (memBitmap != null && !memBitmap.isRecycled()) {
            BitmapDeliveryTask task = new BitmapDeliveryTask(memBitmap, callback);
            ThreadUtils.mainHandler.post(task);
            return;
        }
        // 2. 执行异步加载任务
        ImageLoadTask loaderTask = new ImageLoadTask(this, url, callback);
        ExecutorHolder.instance.executor.execute(loaderTask);
    }

    /**
     * 绑定到ImageView的加载方法
     */
    public final void loadInto(String url, View view, ImageCallback callback) {
        if (StringUtils.isEmpty(url)) {
            postError(new IllegalArgumentException("URL cannot be empty"), callback);
            return;
        }
        if (view == null) {
            postError(new IllegalArgumentException("ImageView cannot be null"), callback);
            return;
        }
        // 1. 检查内存缓存
        String cKey = CryptoUtils.digest(url);
        Bitmap memBitmap = memoryCache.get(cKey);
        if (memBitmap != null && !memBitmap.isRecycled()) {
            BitmapDeliveryTask task = new BitmapDeliveryTask(memBitmap, callback);
            ThreadUtils.mainHandler.post(task);
            return;
        }
        ImageLoadTask loaderTask = new ImageLoadTask(this, url, new WeakReference<>(view), callback);
        Context context = view.getContext();
        Activity activity = null;
        // Unwraps ContextWrapper layers until an Activity is found; a view whose context chain
        // holds no Activity is loaded but not registered.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (activity != null && !activity.isFinishing()) {
            // Locking the map makes the get, add and put one step, so two loads for the same
            // Activity cannot each create a list and drop the other's task.
            synchronized (activityRequests) {
                List<WeakReference<ImageLoadTask>> taskList = activityRequests.get(activity);
                if (taskList == null) {
                    taskList = new ArrayList<>();
                }
                taskList.add(new WeakReference<>(loaderTask));
                activityRequests.put(activity, taskList);
            }
        }
        ExecutorHolder.instance.executor.execute(loaderTask);
    }

    /**
     * 发送错误回调到主线程
     */
    public static void postError(final Exception e, final ImageCallback callback) {
        // Callers on any thread get the error on the main thread.
        ThreadUtils.mainHandler.post(new ErrorDeliveryTask(callback, e));
    }
}
