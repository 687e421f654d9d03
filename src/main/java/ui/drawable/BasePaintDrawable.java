/*
 * Base for drawables that paint with one shared anti-aliased fill Paint. Color, alpha and color
 * filter all go straight to that paint, and the drawable reports itself as translucent whatever
 * the color.
 */
package ui.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {
    public Paint paint;


    public BasePaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Default color until setColor is called.
        paint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        // The color is ARGB, so this also replaces any alpha set through setAlpha.
        paint.setColor(color);

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
