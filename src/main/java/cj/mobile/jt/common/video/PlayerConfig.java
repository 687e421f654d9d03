package cj.mobile.jt.common.video;

/** How a VideoPlayer plays: render view (1 texture, else surface), looping, muted, scale type, disk cache. */
public final class PlayerConfig {
    public int renderType = 1;
    public boolean looping;
    public boolean muted = true;
    public int scaleType;
    public boolean cacheEnabled;

    @Override
    public String toString() {
        return "PlayerConfig{renderType=" + renderType + ", looping=" + looping + ", muted=" + muted
                + ", scaleType=" + scaleType + ", cacheEnabled=" + cacheEnabled + "}";
    }
}
