package cj.mobile.jt.core.ui.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.widget.ImageView;

/** An image view that also plays GIF bytes, optionally with round corners. */
public class GifView extends ImageView {
    private Movie movie;
    private long movieStart;
    private boolean roundEnabled;
    private float cornerRadiusPx;
    private final Path clipPath = new Path();

    public GifView(Context context) {
        super(context);
    }

    public void setGifBytes(byte[] bytes) {
        movie = bytes == null ? null : Movie.decodeByteArray(bytes, 0, bytes.length);
        movieStart = 0;
        invalidate();
    }

    public void setRoundEnabled(boolean enabled) {
        roundEnabled = enabled;
        invalidate();
    }

    public void setCornerRadiusDp(float dp) {
        cornerRadiusPx = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (roundEnabled && cornerRadiusPx > 0) {
            clipPath.reset();
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadiusPx, cornerRadiusPx, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - movieStart) % duration));
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}
