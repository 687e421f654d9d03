/*
 * Adds one string, read from the "introduction" key, to NetResult's message.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

/**
 * 介绍的结果
 */
public class IntroResult extends NetResult {
    @SerializedName("introduction")
    private String introduction;

    public String getIntroduction() {
        return introduction;
    }
}
