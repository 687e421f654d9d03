package cj.mobile.jt.common.video;

/** How a VideoPlayer plays: render view (1 texture, else surface), autoplay, looping, muted, scale type, controls, disk cache. */
public final class PlayerConfig {
    public int renderType = 1;
    public boolean autoPlay;
    public boolean looping;
    public boolean muted = true;
    public boolean keepScreenOn;
    public int scaleType;
    public boolean showControls;
    public boolean cacheEnabled;

    @Override
    public String toString() {
        return "PlayerConfig{renderType=" + renderType + ", autoPlay=" + autoPlay + ", looping=" + looping
                + ", muted=" + muted + ", scaleType=" + scaleType + ", cacheEnabled=" + cacheEnabled + "}";
    }
}
