package cj.mobile.jt.core.ui.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** A drawable in the text, centred on the line. */
public final class DrawableSpan extends ImageSpan {
    public DrawableSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_CENTER);
    }
}
