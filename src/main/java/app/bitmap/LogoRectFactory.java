package app.bitmap;

/**
 * The layout of a lock's logo screen for a logo type: the whole 284 x 240 logo area (the size the
 * logo builders render to) is the first region, the one the user edits; the other two regions
 * are empty.
 */
public final class LogoRectFactory {
    public static final int LOGO_WIDTH = 284;
    public static final int LOGO_HEIGHT = 240;

    private LogoRectFactory() {
    }

    public static RegionPack create(byte logoType) {
        return new RegionPack(LOGO_WIDTH, LOGO_HEIGHT, new Rect2(0, 0, LOGO_WIDTH, LOGO_HEIGHT),
                new byte[LOGO_WIDTH * LOGO_HEIGHT], new Rect2(0, 0, 0, 0), new byte[0], new Rect2(0, 0, 0, 0));
    }
}
