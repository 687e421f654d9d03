/*
 * Wraps one media file path and works out whether the finished file exists, whether a partial
 * ".cache" file stands in for it, and how far a download has progressed. isExist may rewrite the
 * path from ".mp4" to another video extension it finds on disk, so later reads of path, state or
 * scale follow the real file. The constructors look for a cache file only for video paths.
 * create() filters file names by a fixed pattern and then reads the video duration through
 * MediaPlayer.
 */
package com.renvovio.wxdoorbell.model;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

import app.media.DateUtils;
import app.media.MediaStorage;

public class MediaVo implements Serializable {

    public static final String MP4 = ".mp4";
    public static final String MKV = ".mkv";
    public static final String MOV = ".mov";
    public static final String AVI = ".avi";
    public static final String PNG = ".png";
    public static final String AAC = ".aac";
    public static final String CACHE = ".cache";
    public static final String IVIEW = ".iviews";
    public static final String H264 = ".h264";
    public static final String JPG = ".jpg";
    public static final String JPEG = ".jpeg";
    private String TAG="MediaVo>>";
    /**
     * 媒体路径
     */
    private String path;

    /**
     * 缩略图路径
     */
    private String pathPreview ="";
    /**
     * size holds the cache file's length found by hasCache or a value set by the caller; maxSize
     * is the expected total that getScale divides by.
     */
    private long size = 0;
    private long maxSize = 0;
    /** 缓存路径 */
    private String cache = "";
    /**
     * Whatever is stored here, getState returns 2 once the media file exists.
     */
    private int state = 0;

    /**
     * The path must not be null, since isVideo calls endsWith on it.
     */
    public MediaVo(String path) {
        this.path = path;
        if (isVideo()) {
            hasCache();
        }

    }

    public MediaVo(String path,String pathPreview){
        this.path = path;
        this.pathPreview = pathPreview;
        if (isVideo()) {
            hasCache();
        }
    }

    public String getCache() {
        return cache;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public static String nameFormat(String prefix, long time, String suffix) {
        return prefix + DateUtils.formatFileTimestamp(time) + suffix;
    }

    /**
     * Returns false right away when the full file is found; that isExist call may rewrite the
     * path. Otherwise the video extension is swapped for ".cache" (for example "/a/x.mp4" becomes
     * "/a/x.cache"). If that cache file exists, its length is stored in size. A path with no video
     * extension leaves cache unchanged.
     */
    public boolean hasCache() {
        if (isExist() || TextUtils.isEmpty(path)) return false;
        if (path.endsWith(MP4)) {
            cache = path.substring(0, path.length() - MP4.length()) + CACHE;
        } else if (path.endsWith(MKV)) {
            cache = path.substring(0, path.length() - MKV.length()) + CACHE;
        } else if (path.endsWith(MOV)) {
            cache = path.substring(0, path.length() - MOV.length()) + CACHE;
        } else if (path.endsWith(AVI)) {
            cache = path.substring(0, path.length() - AVI.length()) + CACHE;
        }
        File file = new File(cache);
        if (file.exists() && file.isFile()) {
            size = file.length();
            return true;
        }
        return false;

    }

    /**
     * Tries the path as given, then ".mkv", ".mov" and ".avi" in that order in place of ".mp4",
     * and keeps the first hit in path. For example, if "/d/x.mp4" is missing and "/d/x.mov"
     * exists, path becomes "/d/x.mov". String.replace changes every ".mp4" in the path, not just
     * the suffix, and a path without ".mp4" only gets the first check.
     */
    public boolean isExist() {
        File file = new File(path);
        if (file.exists() && file.isFile()) return true;
        file = new File(path.replace(MP4, MKV));
        if (file.exists() && file.isFile()) {
            path = path.replace(MP4, MKV);
            return true;
        }

        file = new File(path.replace(MP4, MOV));
        if (file.exists() && file.isFile()) {
            path = path.replace(MP4, MOV);
            return true;
        }
        file = new File(path.replace(MP4, AVI));
        if (file.exists() && file.isFile()) {
            path = path.replace(MP4, AVI);
            return true;
        }

        return false;
    }

    public boolean isExistPreview() {
        File file = new File(pathPreview);
        if (file.exists() && file.isFile()) return true;

        return false;
    }

    public static String folder() {
        return MediaStorage.getAlbumDir();
    }

    /**
     * Lowercases the name first, so "A.MP4" passes here even though the instance checks isVideo
     * and isImage are case-sensitive. The audio, cache, iviews and h264 suffixes are not accepted.
     */
    public static boolean isMediaFile(File file) {
        if (file != null) {
            String name = file.getName().toLowerCase();
            return name.endsWith(MP4) ||
                    name.endsWith(PNG) ||
                    name.endsWith(MKV) ||
                    name.endsWith(MOV) ||
                    name.endsWith(AVI) ||
                    name.endsWith(JPG) ||
                    name.endsWith(JPEG);
        }
        return false;
    }

    /**
     * Returns null for an empty path, a missing file, a directory, a name that does not fit the
     * pattern, or a non-media extension. The pattern is 20 letters or digits, an underscore, a
     * dashed four-two-two digit group, and underscore-separated two-digit groups before the
     * extension. Valid files then have their duration read, which prepares a MediaPlayer on the
     * calling thread.
     */
    public static MediaVo create(String path) {

        if (TextUtils.isEmpty(path)) return null;

        File file = new File(path);

        if (!file.exists() || !file.isFile() || !file.getName().matches(("^[A-Za-z0-9]{20}_[0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}_[0-9]{2}_[0-9]{2}.[A-Za-z0-9]{3,5}$")) || !isMediaFile(file))
            return null;
        MediaVo vo = new MediaVo(path);
        vo.initMp4TimeLength();
        return vo;
    }

    /**
     * 返回[0,1]
     */
    public float getScale() {
        // A finished file counts as complete whatever size holds. A maxSize of 0 yields 0 instead
        // of dividing by zero. Otherwise the ratio is capped at 1; for example, size 250 and
        // maxSize 1000 give 0.25.
        float scale;
        if (isExist()) return 1f;
        if(maxSize==0){
            scale = 0f;
        }else {
            scale = size / (float) maxSize;
            if (scale > 1.0f) scale = 1;
        }
        return scale;
    }

    public int getState() {
        if (isExist()) return 2;
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public long getMaxSize() {
        return maxSize;
    }

    /**
     * Appends the suffix to the full path, extension included. For example, "x.mp4" becomes
     * "x.mp4.iviews".
     */
    public String getIviewPath() {
        return path + IVIEW;
    }

    /**
     * Only the ".png" suffix counts, case-sensitively; ".jpg" and ".jpeg" files accepted by
     * isMediaFile return false here.
     */
    public boolean isImage() {
        return path.endsWith(PNG);
    }

    public boolean isVideo() {
        return path.endsWith(MP4) || path.endsWith(MKV) || path.endsWith(MOV) || path.endsWith(AVI);
    }

    /**
     * Returns -1 for non-video paths and when any step throws. Otherwise it returns
     * MediaPlayer.getDuration, in milliseconds. The finally block releases the player on both the
     * success and the failure path.
     */
    private long getMp4TimeLength() {
        if (!isVideo()) return -1;
        MediaPlayer player = null;
        long time = -1;

        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            time = player.getDuration();


        } catch (Exception e) {
        } finally {
            if (player != null) {
                try {
                    player.release();
                } catch (Exception e) {
                }
            }
        }
        return time;

    }

    @Override
    public String toString() {
        return "MediaVo{" +
                "TAG='" + TAG + '\'' +
                ", path='" + path + '\'' +
                ", pathPreview='" + pathPreview + '\'' +
                ", size=" + size +
                ", maxSize=" + maxSize +
                ", cache='" + cache + '\'' +
                ", state=" + state +
                ", mp4TimeLength=" + mp4TimeLength +
                '}';
    }

    /**
     * Stays 0 until initMp4TimeLength runs; create() runs it, so a value of -1 afterwards means a
     * non-video file or a failed read.
     */
    private long mp4TimeLength=0;

    /**
     * Prepares the MediaPlayer on the caller's thread, so the call blocks until the file has been
     * probed.
     */
    public void initMp4TimeLength(){
        mp4TimeLength = getMp4TimeLength();
    }

    public long getMp4TimeLengthValue(){
        return mp4TimeLength;
    }
}
