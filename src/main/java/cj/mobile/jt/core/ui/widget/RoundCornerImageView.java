package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/** An image with round corners (radius in px). */
public class RoundCornerImageView extends ImageView {
    private float radius;
    private final Path path = new Path();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public void setCornerParams(int radiusPx) {
        radius = radiusPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            path.reset();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
