/*
 * Groups a total width and height with three rectangles, the first two paired with byte arrays.
 * The constructor stores every argument as given, without checks.
 */
package app.bitmap;

public class RegionPack {
    public Rect2 thirdRegion;
    public final int height;
    public final int width;
    public Rect2 firstRegion;
    public byte[] firstData;
    public Rect2 secondRegion;
    public byte[] secondData;

    public RegionPack(int totalWidth, int totalHeight, Rect2 firstRegion, byte[] firstData, Rect2 secondRegion, byte[] secondData, Rect2 thirdRegion) {
        this.width = totalWidth;
        this.height = totalHeight;
        this.firstRegion = firstRegion;
        this.firstData = firstData;
        this.secondRegion = secondRegion;
        this.secondData = secondData;
        this.thirdRegion = thirdRegion;
    }

    public Rect2 getThirdRegion() {
        return this.thirdRegion;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * These first-region getters read through firstRegion, so they throw NullPointerException if
     * it was passed as null.
     */
    public int getFirstRegionHeight() {
        return this.firstRegion.height;
    }

    public int getFirstRegionWidth() {
        return this.firstRegion.width;
    }

    public Rect2 getSecondRegion() {
        return this.secondRegion;
    }

    public int getFirstRegionX() {
        return this.firstRegion.x;
    }

    public int getFirstRegionY() {
        return this.firstRegion.y;
    }
}
