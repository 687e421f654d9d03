/*
 * List of stored files with URLs and time stamps; only the first file's URL is read.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OssFileResult {
    @SerializedName("data")
    private List<OssFile> files;

    /**
     * Returns null when the list is missing or empty. Otherwise it returns the first file's
     * oss_url, which may itself be null.
     */
    public String getFirstOssUrl() {
        if (files != null && !files.isEmpty()) {
            return files.get(0).getOssUrl();
        }
        return null;
    }

    public static class OssFile {
        @SerializedName("file_name")
        private String fileName;
        @SerializedName("oss_url")
        private String ossUrl;
        @SerializedName("time_stamp")
        private long timeStamp;
        @SerializedName("exp_time")
        private long expTime;

        public String getOssUrl() {
            return ossUrl;
        }
    }
}
