/*
 * Holds a share-key response with a refresh interval value and a skip URL, mapped by Gson from
 * reflash_time and skip_url.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareKey implements Serializable {

    /**
     * Field and key names keep the "reflash" spelling of the JSON key, so renaming the field would
     * need the annotation to stay as it is.
     */
    @SerializedName("reflash_time")
    private int reflash_time;

    @SerializedName("skip_url")
    private String skip_url;

    public int getReflash_time() {
        return reflash_time;
    }

    public String getSkip_url() {
        return skip_url;
    }

    public void setReflash_time(int reflash_time) {
        this.reflash_time = reflash_time;
    }

    public void setSkip_url(String skip_url) {
        this.skip_url = skip_url;
    }
}
