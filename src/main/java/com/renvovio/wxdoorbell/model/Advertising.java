/*
 * Serializable Gson model of an advertising switch: ad_enabled maps to a boolean, and home_page
 * and message_page map to ints, each with plain accessors.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Advertising implements Serializable {
    /**
     * A missing ad_enabled key leaves this false, so ads stay off unless the JSON turns them on.
     */
    @SerializedName("ad_enabled")
    private boolean adEnabled;

    @SerializedName("home_page")
    private int homePage;

    @SerializedName("message_page")
    private int messagePage;

    public int getHomePage() {
        return homePage;
    }

    public int getMessagePage() {
        return messagePage;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void setHomePage(int homePage) {
        this.homePage = homePage;
    }

    public void setMessagePage(int messagePage) {
        this.messagePage = messagePage;
    }
}
