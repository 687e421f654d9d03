/*
 * Describes one local media file. Path and name always come from the File. The id, extension and
 * modification time are filled only when the name fits the id_date_time.ext pattern.
 */
package app.data;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件名称格式：id_yyyy-MM-dd_HH_mm_ss.ext
 */
public class LocalMediaFile {
    public String id;
    public long lastModified;
    public String path;
    public String extension;
    public String fileName;

    public LocalMediaFile(File file) {
        path = file.getPath();
        fileName = file.getName();

        // A name that fails the pattern leaves id and extension null and lastModified at 0, so
        // callers must check id before using it.
        if (fileName.matches("^[A-Za-z0-9]{20}_[0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}_[0-9]{2}_[0-9]{2}.[A-Za-z0-9]{3,5}$")) {
            // File.lastModified returns milliseconds; dividing by 1000 stores seconds.
            lastModified = file.lastModified() / 1000;
            id = extractId(fileName);
            extension = extractExtension(fileName);
        }
    }

    /**
     * Returns the text after the last dot, so "clip.mp4" gives "mp4"; a name with no dot gives "".
     */
    public static String extractExtension(String fileName) {
        String ext = "";

        int idx = fileName.lastIndexOf(".");
        if (idx != -1) {
            ext = fileName.substring(idx).replace(".", "");
        }
        return ext;
    }

    /**
     * Returns the first run of 20 letters or digits anywhere in the name, or "" if there is none.
     * For a name that matches the pattern, this run is the leading id.
     */
    public static String extractId(String fileName) {
        String id = "";
        Pattern pattern = Pattern.compile("[0-9a-zA-Z]{20}");
        Matcher matcher = pattern.matcher(fileName);
        if (matcher.find()) {
            id = matcher.group();
        }
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getId() {
        return id;
    }
}
