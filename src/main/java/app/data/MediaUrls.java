/*
 * Pair of URLs for one media item, the binary file and its thumbnail, read from "bin_url" and
 * "thumb_url"; DownloadPlan holds a list of these.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class MediaUrls {
    @SerializedName("bin_url")
    private String binUrl;
    @SerializedName("thumb_url")
    private String thumbUrl;

    public String getBinUrl() {
        return binUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
