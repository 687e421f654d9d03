package cj.mobile.jt.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import cj.mobile.jt.core.ui.gif.GifView;

/** Puts a loaded image into its view: the image of an ImageView, GIF bytes into a GifView, else the view's background. */
public final class ImageLoadCallback implements ImageCallback {
    public final WeakReference<View> viewRef;

    public ImageLoadCallback(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        View view = viewRef.get();
        if (view == null || bitmap == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    public void onLoadFailed() {
    }

    public void onBytesLoaded(byte[] bytes) {
        View view = viewRef.get();
        if (view instanceof GifView) {
            ((GifView) view).setGifBytes(bytes);
        }
    }
}
