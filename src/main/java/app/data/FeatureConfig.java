/*
 * Per-device feature switches read from JSON. Each field starts with a default that stays in place
 * when its key is absent, because Gson creates the object through its no-argument constructor.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class FeatureConfig {
    @SerializedName("live")
    private int live = 0;
    @SerializedName("talk_enable")
    private int talkEnable = 0;
    /**
     * Defaults to 1, while live, talkEnable and iviewsFunc default to 0.
     */
    @SerializedName("bat_display_en")
    private int batDisplayEn = 1;
    @SerializedName("iviews_func")
    private int iviewsFunc = 0;
    /**
     * talkMode, liveTime and speak default to -1, which lets callers tell a missing key apart from
     * a sent 0 or 1.
     */
    @SerializedName("talk_mode")
    private int talkMode = -1;
    @SerializedName("live_time")
    private int liveTime = -1;
    @SerializedName("speak")
    private int speak = -1;

    public int getLive() {
        return live;
    }

    public int getBatDisplayEn() {
        return batDisplayEn;
    }

    public int getIviewsFunc() {
        return iviewsFunc;
    }

    public int getLiveTime() {
        return liveTime;
    }

    public int getSpeak() {
        return speak;
    }

    public int getTalkEnable() {
        return talkEnable;
    }

    public int getTalkMode() {
        return talkMode;
    }

    /**
     * The only setter; it lets callers override live after parsing.
     */
    public void setLive(int live) {
        this.live = live;
    }
}
