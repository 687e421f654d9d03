/*
 * Gson data holder with a numeric id, a URL and an optional nested MiniInfo block of page URL,
 * path and user name. Each field's JSON key comes from @SerializedName, so the Java names can
 * change without changing the wire format.
 */
package com.renvovio.wxdoorbell.electronickey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ElectronicAddResultVo implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("url")
    private String url;

    @SerializedName("miniInfo")
    private MiniInfo miniInfo;

    public long getId() {
        return id;
    }

    /**
     * Returns the field read from JSON key url; Gson ignores that this getter and its setter are
     * named differently from the field.
     */
    public String getShareUrl() {
        return url;
    }

    public MiniInfo getMiniInfo() {
        return miniInfo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setShareUrl(String url) {
        this.url = url;
    }

    public void setMiniInfo(MiniInfo miniInfo) {
        this.miniInfo = miniInfo;
    }

    /**
     * Nested object under key miniInfo; Gson leaves it null when the key is absent, so getMiniInfo
     * can return null.
     */
    public static class MiniInfo implements Serializable {

        @SerializedName("pageUrl")
        private String pageUrl;

        @SerializedName("path")
        private String path;

        @SerializedName("userName")
        private String userName;

        public String getPageUrl() {
            return pageUrl;
        }

        public String getPath() {
            return path;
        }

        public String getUserName() {
            return userName;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
