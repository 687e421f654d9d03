package app.bitmap;

/**
 * The layout of a lock's logo screen for a logo type: the whole 284 x 240 logo area (the size the
 * logo builders render to) is the first region, the one the user edits; the other two regions
 * are empty. Type 0 is the logo written to the lock by an NFC card (NfcBaseActivity, a MIFARE
 * Classic 1K card: 752 data bytes), so its logo is 128 x 32 (512 packed bytes, with the frame's
 * and bitmap's headers 532 bytes).
 */
public final class LogoRectFactory {
    public static final int LOGO_WIDTH = 284;
    public static final int LOGO_HEIGHT = 240;

    private LogoRectFactory() {
    }

    public static final int CARD_LOGO_WIDTH = 128;
    public static final int CARD_LOGO_HEIGHT = 32;

    public static RegionPack create(byte logoType) {
        int w = logoType == 0 ? CARD_LOGO_WIDTH : LOGO_WIDTH;
        int h = logoType == 0 ? CARD_LOGO_HEIGHT : LOGO_HEIGHT;
        return new RegionPack(w, h, new Rect2(0, 0, w, h),
                new byte[w * h], new Rect2(0, 0, 0, 0), new byte[0], new Rect2(0, 0, 0, 0));
    }
}
