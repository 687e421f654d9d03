/*
 * Loads one image URL off the main thread for ImageLoader. It first tries the disk cache file,
 * then downloads over HTTP, decodes the bytes, stores the bitmap in the memory cache and starts a
 * disk save. Every result or error reaches the callback through a delivery task posted to
 * ThreadUtils.mainHandler, so callbacks run on the main thread. GIF data is passed on as raw bytes
 * and is neither decoded nor cached. The optional weakly held view only sizes disk decodes and
 * does not keep the view alive.
 */
package cj.mobile.jt.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cj.mobile.jt.common.cryptor.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载任务（磁盘/网络加载）
 */
public final class ImageLoadTask implements Runnable {
    public final ImageLoader loader;
    public final String url;
    public final WeakReference<View> viewRef;
    public final ImageCallback callback;
    /**
     * Checked only before downloading; run clears it again when it finishes.
     */
    public volatile boolean cancelled;

    public ImageLoadTask(ImageLoader loader, String url, ImageCallback callback) {
        this.loader = loader;
        this.url = url;
        // A reference to null means loadFromDisk decodes at full size.
        this.viewRef = new WeakReference<>(null);
        this.callback = callback;
    }

    public ImageLoadTask(ImageLoader loader, String url, WeakReference<View> viewRef, ImageCallback callback) {
        this.loader = loader;
        this.url = url;
        this.viewRef = viewRef;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (StringUtils.isEmpty(url))
            return;
        try {
            Bitmap bitmap = loadFromDisk();
            // A disk hit is delivered only when a callback exists; with a null callback the task
            // falls through and downloads anyway.
            if (bitmap != null && !bitmap.isRecycled() && callback != null) {
                loader.getClass();
                ThreadUtils.mainHandler.post(new BitmapDeliveryTask(bitmap, callback));
                return;
            }
            if (!cancelled) {
                downloadImage();
            }
        } catch (Exception e) {
            loader.getClass();
            ImageLoader.postError(e, callback);
        }
        cancelled = false;
    }

    public final void downloadImage() throws IOException {
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            URL imgUrl = new URL(url);
            connection = (HttpURLConnection) imgUrl.openConnection();
            connection.setRequestMethod("GET");
            // Allows 10 s to connect and 15 s per read, and redirects are followed.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                decodeStream(is);
            } else {
                // Any status other than 200, including other 2xx codes, is reported as an error
                // and nothing is cached.
                loader.getClass();
                ImageLoader.postError(new IOException("ImageLoader HTTP error: " + responseCode), callback);
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public final void decodeStream(InputStream is) throws IOException {
        String cKey = CryptoUtils.digest(url);
        // If the key is already in memory, this task delivers the cached bitmap without decoding.
        Bitmap bitmap = loader.memoryCache.get(cKey);
        if (bitmap != null) {
            ThreadUtils.mainHandler.post(new BitmapDeliveryTask(bitmap, callback));
            return;
        }
        byte[] byteArray = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            // Reads the whole body into memory in 4 KB chunks before decoding.
            while ((bytesRead = is.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            // A read failure leaves byteArray null and is reported through postError.
            byteArray = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            loader.getClass();
            ImageLoader.postError(e, callback);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    // ignore;
                }
            }
        }
        if (byteArray != null) {
            // 检查文件头是否为GIF ("GIF89a" 或 "GIF87a")
            boolean isGIF = (byteArray.length >= 6 && byteArray[0] == 'G' && byteArray[1] == 'I' &&
                    byteArray[2] == 'F' && byteArray[3] == '8' && (byteArray[4] == '9' || byteArray[4] == '7') &&
                    byteArray[5] == 'a');
            if (isGIF) {
                GifDeliveryTask gTask = new GifDeliveryTask(callback, byteArray);
                loader.getClass();
                ThreadUtils.mainHandler.post(gTask);
                return;
            }
            Bitmap bitmap1 = null;
            // BitmapFactory returns null for data it cannot decode, which becomes an IOException
            // for run to report.
            bitmap1 = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            if (bitmap1 == null) {
                throw new IOException("Failed to decode image stream");
            }
            // 2. 更新内存缓存
            loader.memoryCache.put(cKey, bitmap1);
            // 4. 异步保存到磁盘
            Thread bThread = new Thread(new BitmapSaveTask(this, bitmap1));
            bThread.start();
            loader.getClass();
            ThreadUtils.mainHandler.post(new BitmapDeliveryTask(bitmap1, callback));
        }
    }

    public final Bitmap loadFromDisk() {
        String fileName = CryptoUtils.digest(url);
        File file = new File(loader.getCacheDir(), fileName);
        // A missing or zero-length file counts as a miss.
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        // 1. 图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // 计算尺寸缩小
        View view = viewRef.get();
        if (view != null) {
            int reqWidth = view.getWidth();
            int reqHeight = view.getHeight();
            if (reqWidth != 0 && reqHeight != 0) {
                final int width = options.outWidth;
                final int height = options.outHeight;
                int inSampleSize = 1;
                // Example: a 2000x1000 image in a 500x250 view gives halves of 500 for height and
                // 1000 for width. At samples 1 and 2 both quotients reach the request, so the
                // sample doubles. At 4 the height quotient 125 falls below 250, so inSampleSize is
                // 4 and the decode is 500x250.
                if (height > reqHeight || width > reqWidth) {
                    final int halfHeight = height / 2;
                    final int halfWidth = width / 2;
                    // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                    // height and width larger than the requested height and width.
                    while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                        inSampleSize *= 2;
                    }
                }
                options.inSampleSize = inSampleSize;
            } else {
                // A view not yet laid out, with zero width or height, gets a fixed halving.
                options.inSampleSize = 2;
            }
        }
        // 2. 实际解码图片
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        Bitmap reusable = null;
        // Looks for a mutable cached bitmap with the file's full-size dimensions and the preferred
        // config, to decode into through inBitmap. If none is found, inBitmap stays null and a new
        // bitmap is allocated.
        for (Bitmap b : loader.memoryCache.snapshot().values()) {
            if (b.isMutable()
                    && b.getWidth() == options.outWidth
                    && b.getHeight() == options.outHeight
                    && b.getConfig() == options.inPreferredConfig) {
                reusable = b;
                break;
            }
        }
        options.inBitmap = reusable;

        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap != null) {
            // Stored under the same URL digest that load and loadInto check first.
            loader.memoryCache.put(CryptoUtils.digest(url), bitmap);
        }
        return bitmap;
    }
}
