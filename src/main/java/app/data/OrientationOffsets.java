/*
 * Offsets and widths for portrait and landscape. The landscape flag picks which value getX, getY
 * and getWidth return, so callers set it before reading them.
 */
package app.data;

public class OrientationOffsets {
    public int portraitX;
    public int landscapeX;
    public int portraitY;
    public int landscapeY;
    public int portraitWidth;
    public int landscapeWidth;
    /**
     * Unlike the other fields, fixedValue has one value for both orientations.
     */
    public int fixedValue;
    public boolean landscape;

    public int getX() {
        return landscape ? getLandscapeX() : getPortraitX();
    }

    public int getPortraitX() {
        return portraitX;
    }

    public int getLandscapeX() {
        return landscapeX;
    }

    public int getY() {
        return landscape ? getLandscapeY() : getPortraitY();
    }

    public int getPortraitY() {
        return portraitY;
    }

    public int getLandscapeY() {
        return landscapeY;
    }

    /**
     * Always returns 0, whatever the orientation.
     */
    public int getZero() {
        return 0;
    }

    public int getWidth() {
        return landscape ? getLandscapeWidth() : getPortraitWidth();
    }

    public int getPortraitWidth() {
        return portraitWidth;
    }

    public int getLandscapeWidth() {
        return landscapeWidth;
    }

    public int getFixedValue() {
        return fixedValue;
    }
}
