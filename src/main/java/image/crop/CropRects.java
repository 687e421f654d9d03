/*
 * Groups a crop rectangle, the rectangle it relates to, and separate horizontal and vertical scale
 * factors, set in the constructor and read through getters. The RectF references are stored, not
 * copied, so later edits to the passed rectangles show through here.
 */
package image.crop;

import android.graphics.RectF;

public class CropRects {
    public RectF cropRect;
    public RectF originalRect;
    public float scaleX;
    public float scaleY;

    public CropRects(RectF cropRect, RectF originalRect, float scaleX, float scaleY) {
        this.cropRect = cropRect;
        this.originalRect = originalRect;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    public float getScaleY() {
        return scaleY;
    }

    public RectF getOriginalRect() {
        return originalRect;
    }

    public float getScaleX() {
        return scaleX;
    }
}
