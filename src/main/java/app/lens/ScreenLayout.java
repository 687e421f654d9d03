package app.lens;

/**
 * Layout constants of the video area.
 */
public class ScreenLayout {
    /** Height over width of the video area before the stream reports its own size (16:9). */
    public static final float defaultAspect = 9f / 16f;
}
