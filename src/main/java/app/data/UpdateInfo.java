/*
 * Update notice with a title, content, a URL and a force level.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("url")
    private String url;
    /**
     * Stays at -100 when "isforce" is missing, which lets callers tell that case apart from a
     * value the server sent.
     */
    @SerializedName("isforce")
    private int forceLevel = -100;

    public String getContent() {
        return content;
    }

    public int getForceLevel() {
        return forceLevel;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
