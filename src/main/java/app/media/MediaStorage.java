/*
 * Finds the app's storage directories and saves media and byte data into them or into the shared
 * media collections. Most directory getters go through getExternalDir, which prefers the
 * app-specific external files directory and falls back to getAppRootDir. The gallery, share and
 * download savers branch on the Android version. Below Q they write files straight into the public
 * Pictures or Download directories and ask the media scanner to index them. From Q on they insert
 * a MediaStore row marked pending, stream the bytes through the returned Uri, then clear the
 * pending flag so the item becomes visible.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import resources.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 存储目录与媒体保存工具
 */

public class MediaStorage {
    /**
     * Relative subpaths under a dot-prefixed ".Cache" directory, passed to getExternalDir to pick
     * the per-purpose folder inside the app-specific external files directory.
     */
    public final static String imageDir = ".Cache" + File.separator + "Image";
    public final static String headDir = ".Cache" + File.separator + "Head";
    public final static String apkDir = ".Cache" + File.separator + "Apk";

    /**
     * 指示应用是否有指定大小的可用空间
     * @param mb 需检查的空间大小（以兆字节（MB）为单位）
     * @return 如果应用有mb兆可用空间，则返回true，否则返回false
     */
    public static boolean hasFreeSpace(int mb) {
        // The long literals force 64-bit arithmetic. With int math, any mb of 2048 or more would
        // overflow, since 2048 * 1024 * 1024 equals 2^31. For example, mb = 100 gives 104857600
        // bytes.
        long spaceInBytes = mb * 1024L * 1024L;
        // getExternalFilesDir returns null when shared storage is not available. That case is
        // reported as having no space, rather than failing on the getFreeSpace call below.
        if (App.getInstance().getExternalFilesDir(null) == null) {
            return false;
        }

        long freeSpace = App.getInstance().getExternalFilesDir(null).getFreeSpace();
        return freeSpace >= spaceInBytes;
    }


    /**
     * 拷贝文件到缓存目录
     * @param context 上下文
     * @param uri 源文件uri
     * @param name 缓存文件名（不能带符号'/'），为null时生成临时文件名
     * @return 缓存文件所在路径
     */
    public static String copyToCache(Context context, Uri uri, String name) {
        // Any failure while listing, deleting, opening or copying is caught below and turns into a
        // null return, so callers must handle null rather than an exception.
        try {
            File cacheDir = context.getCacheDir();
            // 删除之前的缓存文件
            File[] cacheFiles = cacheDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name_) {
                    // Matches every earlier "temp_" file, plus any file with the requested name.
                    // The cache therefore keeps at most one copy per name, and a path returned by
                    // an earlier call may already be deleted.
                    return name_.startsWith("temp_") || (name != null && name_.equals(name));
                }
            });
            if (cacheFiles != null) {
                for (File f : cacheFiles) {
                    // Deletion failures are ignored on purpose; a leftover file only wastes space
                    // and does not block the copy.
                    try { f.delete(); } catch (Exception ignored) {}
                }
            }
            // 2. 生成临时文件
            String fileName = name == null ? "temp_" + System.currentTimeMillis() + ".bin" : name;
            // A null name yields a unique name such as "temp_" followed by the current
            // milliseconds and ".bin". That file will itself be removed by the next call's
            // cleanup.
            File tempFile = new File(cacheDir, fileName);
            if (tempFile.exists()) {
                tempFile.delete();
            }

            // 3. 复制数据
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(tempFile)) {

                // openInputStream can return null for an unresolvable provider. The output file
                // has already been opened at this point, so an empty file may be left behind.
                if (in == null) return null;
                // The data is copied in 4 KB chunks, so large content is never held in memory at
                // once. The loop stops only when read returns -1.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            }

            return tempFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获得相册路径
     */
    public static String getAlbumDir() {
        // The trailing separator lets callers append a file name directly.
        return getExternalDir("Album") + File.separator;
    }

    /**
     * 获得公共图片目录路径
     */
    public static String getPicturesDir() {
        // This is the public Pictures directory, not an app-specific one. The pre-Q savers below
        // copy files into it.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator;
    }

    /**
     * 获得相册内容的所有路径
     */
    public static File[] getAlbumDirs() {
        // Lists both places album content may live: the app-specific "Album" folder, and an
        // "Album" folder under the app root on shared storage.
        return new File[]{
                new File(getExternalDir("Album") + File.separator),
                new File(getAppRootDir() + "Album" + File.separator)
        };
    }

    /**
     * 获得Apk路径
     */
    public static String getApkDir() {
        return getExternalDir(apkDir);
    }

    /**
     * 获得外部扩展存储目录
     */
    public static String getExternalDir(String externalDir) {
        //官方应用外部缓存路径 Android/data/包名/externalDir
        String dirPath;
        try {
            // When it returns a path, getExternalFilesDir creates the named subdirectory under the
            // app's external files area. For example, "Album" resolves to a folder of that name
            // inside it.
            File externalFilesDir = App.getInstance().getExternalFilesDir(externalDir);
            if (externalFilesDir == null) {
                // The fallback is the app root itself, without externalDir appended. In this case
                // every caller shares the same directory.
                dirPath = getAppRootDir();
            } else {
                dirPath = externalFilesDir.getAbsolutePath();
            }
        } catch (Exception e) {
            // Any exception from the lookup also takes the fallback, so this method never throws
            // and never returns null.
            dirPath = getAppRootDir();
        }
        return dirPath;
    }

    /**
     * 外部存储商务文件目录
     */
    public static String getBusinessDir() {
        return getExternalDir("Business") + File.separator;
    }

    /**
     * 通过外部存储器获取到指定目录后，使用时间戳生成图片文件
     */
    public static File createImageFile() {
        // The image subdirectory may come from the fallback path, which is not created
        // automatically, so it is created here if missing.
        File photoDir = new File(MediaStorage.getExternalDir(imageDir));
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        // Names have one-second resolution in a fixed English locale. Two calls within the same
        // second return the same path, and only the path is built here; no file is created.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        return new File(photoDir.getAbsolutePath() + File.separator + "IMG_" + timeStamp + ".jpg"); // 命名为IMG_...
    }

    /**
     * 获取应用在外部存储中的根路径
     */
    public static String getAppRootDir() {
        // The root folder is named after a localized string resource and placed directly under the
        // shared external storage root. The result ends with a separator.
        String rootDirName = AppContext.getString(R.string.dingding_app_name);
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + rootDirName + File.separator;
    }

    /**
     * 获取用户头像路径
     */
    public static String getHeadDir() {
        return getExternalDir(headDir) + File.separator;
    }

    /**
     * 获得实时图片目录路径
     */
    public static String getLiveImgDir() {
        return getExternalDir("LiveImg") + File.separator;
    }

    /**
     * 获取分享出去的图片路径
     */
    public static String getShareDir() {
        // Unlike the album, head and live-image getters, this and getNetDir return no trailing
        // separator, so callers must add one before a file name.
        return getExternalDir("Share");
    }

    /**
     * 获取网络数据本地保存路径
     */
    public static String getNetDir() {
        return getExternalDir("Net");
    }

    /**
     * 判断是否是图片文件
     */
    public static boolean isImageFile(File file) {
        if (file != null) {
            // The extension is lowercased first, so ".JPG" and ".Png" also match. A null file
            // yields false.
            String fileName = file.getName().toLowerCase();
            return fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg");
        }
        return false;
    }
    /**
     * Same extension rule as isImageFile, applied to a bare name, so a path string works too.
     */
    public static boolean isImageName(String filename){
        if (filename != null) {
            String fileName = filename.toLowerCase();
            return fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg");
        }
        return false;
    }

    public static boolean isVideoFile(File file) {
        if (file != null) {
            String fileName = file.getName().toLowerCase();
            // The video check is by extension only; file contents are never inspected.
            return fileName.endsWith(".mp4") || fileName.endsWith(".mkv") || fileName.endsWith(".mov") || fileName.endsWith(".avi");
        }
        return false;
    }

    //将数据写入应用内部存储
    public static File writeToFilesDir(Context context, String fileName, byte[] data){
        try {
            // The file is created in internal storage and any existing file of that name is
            // overwritten. The method returns null if writing fails.
            File file = new File(context.getFilesDir(), fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(data);
            }
            return file;
        } catch(IOException e){
            e.printStackTrace();
            return null;
        }
    }

    public static void saveImageToGallery(Context context, File imageFile) {
        // Below Q the image is copied byte for byte. From Q on it is decoded and re-encoded
        // through MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){

            //旧版本保存方法（直接复制到公共图片目录即可）
            String name = imageFile.getName();
            // The copy keeps the source name, so an existing gallery file with that name is
            // overwritten.
            File saveFile = new File(getPicturesDir() + name);
            try {
                //执行复制
                try (InputStream in = new FileInputStream(imageFile);
                     OutputStream out = new FileOutputStream(saveFile)) {
                    byte[] bytes = new byte[1024];
                    int i;
                    while((i = in.read(bytes)) != -1 )
                        out.write(bytes, 0, i);
                    out.flush();
                }

                //复制完成后加入相册
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.parse("file://" + saveFile.getAbsolutePath());
                mediaScanIntent.setData(contentUri);
                App.getInstance().sendBroadcast(mediaScanIntent);

                //显示相关提示
                App.showToast(AppContext.getString(R.string.HistoryViewLanguage42));
            } catch (IOException e){
                App.showToast(AppContext.getString(R.string.HistoryViewLanguage43));
                e.printStackTrace();
            }
        } else {
            // MediaStore date columns here are in seconds, hence the divisions by 1000 below.
            long currentTimeMillis = System.currentTimeMillis();

            // 设置内容值
            ContentValues contentValues = new ContentValues();
            // 设置媒体存储路径（Pictures）
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + AppContext.getString(R.string.dingding_app_name));
            // 设置文件名称
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFile.getName());
            // 设置文件类型
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE,"image/png");
            // 设置添加文件日期
            contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTimeMillis / 1000);
            // Until IS_PENDING is cleared, the row is hidden from other apps. DATE_EXPIRES, one
            // day ahead, lets the system clean up the row if the write never finishes.
            contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, currentTimeMillis / 1000);
            // 设置添加文件过期日期,此工具类默认保存一天
            contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (currentTimeMillis + DateUtils.DAY_IN_MILLIS) / 1000);
            // 设置媒体信息状态
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

            // 插入媒体库
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            try {
                // The source is decoded into a Bitmap and written as PNG, whatever its original
                // format. For PNG the quality value 100 has no effect, because the format is
                // lossless.
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                // 开启一个输出流，将Bitmap存进去
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                        App.showToast(AppContext.getString(R.string.HistoryViewLanguage43));
                        // This early return leaves the row pending with its expiry still set.
                        return;
                    }
                }
                // 重置媒体信息状态
                contentValues.clear();
                // Clearing IS_PENDING publishes the item, and setting DATE_EXPIRES to null stops
                // the system from expiring it.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                context.getContentResolver().update(uri, contentValues, null, null);
                App.showToast(AppContext.getString(R.string.HistoryViewLanguage42));
            } catch (Exception error) {
                // The two-argument delete(Uri, Bundle) exists only from Android R, which is why
                // this cleanup is gated on that version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && uri != null) {
                    // 删除已插入的媒体记录
                    context.getContentResolver().delete(uri, null);
                }
                App.showToast(AppContext.getString(R.string.HistoryViewLanguage43));
            }
        }
    }

    public static boolean saveShareImage(Context context, Bitmap bitmap){
        if (context == null){
            return false;
        }
        OutputStream fos;
        Uri uri = null;
        // The name carries the current time in milliseconds, so repeated shares do not collide.
        // The ".jpg" suffix matches the JPEG encoding below.
        String imageName = "share_" + System.currentTimeMillis() + ".jpg";
        // From Q on, a MediaStore row is inserted in Pictures and written through its Uri. Earlier
        // versions write the file directly into the public Pictures directory.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri != null) {
                    try {
                        fos = resolver.openOutputStream(uri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        fos = null;
                    }
                } else {
                    fos = null;
                }
            } else {
                fos = null;
            }
        } else {
            File imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            File image = new File(imagesDir, imageName);
            uri = Uri.parse("file://" + image.getAbsolutePath());
            fos = null;
            try {
                fos = new FileOutputStream(image);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // fos stays null on every branch that failed to open a stream, which leads to the false
        // return.
        if (fos != null) {
            // The compress result is not checked. Success here means only that the stream was
            // opened and closed without an IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
                fos.close();
                if (uri != null) {
                    App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    /**
     * 保存文件到手机的Download目录中（公共下载目录）
     * 在 Android 10+ 使用 MediaStore，旧版本直接写入文件。
     * @param context 上下文
     * @param data 文件内容字节数组，例如文档/APK等
     * @param fileName 保存到下载目录的文件名（包含扩展名）
     * @return 保存成功返回 true，失败返回 false
     */
    public static boolean saveToDownloads(Context context, byte[] data, String fileName){
        // All three arguments are required; any null returns false before anything is written.
        if (context == null || data == null || fileName == null) {
            return false;
        }

        // The folder name starts as the string resource and is replaced by the app's label when
        // that label loads. Failures in loading keep the resource value.
        String folder = AppContext.getString(R.string.dingding_app_name);

        try {
            CharSequence cs = context.getApplicationInfo().loadLabel(context.getPackageManager());
            if (cs != null) {
                folder = cs.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // 老系统直接写入公共 Download 目录
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File saveDir = new File(downloadDir, folder);
                // The folder is created if absent, and the method fails early if mkdirs reports
                // failure.
                if (!saveDir.exists() && !saveDir.mkdirs()) return false;
                File out = new File(saveDir, fileName);
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    fos.write(data);
                }
                // 通知媒体库扫描新文件
                MediaScannerConnection.scanFile(context,new String[]{out.getAbsolutePath()}, null, null);
                return true;
            } else {
                // Android 10+ 使用 MediaStore
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + folder);
                // The download is kept pending while its bytes are written, then made visible by
                // the update below.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                ContentResolver resolver = context.getContentResolver();
                Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                Uri uri = resolver.insert(collection, values);
                // A null Uri from insert skips the write and falls through to the false return.
                if (uri != null) {
                    try (OutputStream os = resolver.openOutputStream(uri)) {
                        if (os != null) os.write(data);
                    }
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void saveVideoToGallery(Context context, File videoFile) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //旧版本保存方法（直接复制到公共图片目录即可）
            String name = videoFile.getName();
            File saveFile = new File(getPicturesDir() + name);
            try {
                //执行复制
                try (InputStream in = new FileInputStream(videoFile);
                     OutputStream out = new FileOutputStream(saveFile)) {
                    byte[] bytes = new byte[1024];
                    int i;
                    while ((i = in.read(bytes)) != -1)
                        out.write(bytes, 0, i);
                    out.flush();
                }

                //复制完成后加入相册
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.parse("file://" + saveFile.getAbsolutePath());
                mediaScanIntent.setData(contentUri);
                App.getInstance().sendBroadcast(mediaScanIntent);

                //显示相关提示
                App.showToast(AppContext.getString(R.string.HistoryViewLanguage42));
            } catch (IOException e) {
                App.showToast(AppContext.getString(R.string.HistoryViewLanguage43));
                e.printStackTrace();
            }
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + AppContext.getString(R.string.dingding_app_name));
            values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
            values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Video.Media.IS_PENDING, 1);

            // The video is inserted into the primary external volume's video collection, under
            // Pictures plus the app-named folder set above.
            Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY); // Android 10+
            Uri uri = context.getContentResolver().insert(collection, values);

            try {
                // The bytes are written through a file descriptor opened in write mode. The
                // try-with-resources closes the input, the stream and the descriptor before the
                // pending flag is cleared.
                try (android.os.ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "w");
                     FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
                     FileInputStream fis = new FileInputStream(videoFile)) {

                    byte[] buf = new byte[8192];
                    int len;
                    // Copying uses 8 KB chunks. It ends when read returns -1, because the loop
                    // condition requires a positive count.
                    while ((len = fis.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                }

                // 解除 pending 状态
                values.clear();
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                // Clearing IS_PENDING makes the video visible in the gallery, and the success
                // toast follows only after this update.
                context.getContentResolver().update(uri, values, null, null);
                App.showToast(AppContext.getString(R.string.HistoryViewLanguage42));
            } catch (Exception e) {
                App.showToast(AppContext.getString(R.string.HistoryViewLanguage43));
                e.printStackTrace();
            }
        }
    }

}
