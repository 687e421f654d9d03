/*
 * Receives the outcome of one asynchronous cover image load for a given overlay. A non-null bitmap
 * is put on the overlay's cover view, with an optional scale type. A null bitmap and an explicit
 * failure are handled alike: the callback reaches the owning VideoPlayer through the overlay's
 * listener and sets its coverFailed flag. Byte results are ignored.
 */
package cj.mobile.jt.common.video;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.ImageCallback;

public final class CoverLoadCallback implements ImageCallback {

    public final ControlOverlay overlay;


    public final ImageView.ScaleType scaleType;


    public CoverLoadCallback(ControlOverlay overlay, ImageView.ScaleType scaleType) {
        this.overlay = overlay;
        this.scaleType = scaleType;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap counts as a failed load, the same as onLoadFailed.
        if (bitmap == null) {
            ControlListener listener = overlay.controlListener;
            if (listener != null) {
                VideoPlayerControlListener l = (VideoPlayerControlListener) listener;

                VideoPlayer player = l.player;

                Logger.debug("JuTuiVideoPlayer","onCoverLoadFail: ");

                player.coverFailed = true;
            }


        } else {
            ImageView coverView = overlay.coverView;
            if (coverView != null) {
                // A null scale type leaves the cover view's current scale type unchanged.
                if (scaleType != null) {
                    coverView.setScaleType(scaleType);
                }

                overlay.coverView.setImageBitmap(bitmap);
            }


        }
    }

    @Override
    public final void onLoadFailed() {

        ControlListener listener = overlay.controlListener;
        // Without a listener, the failure is not recorded anywhere.
        if (listener != null) {
            VideoPlayerControlListener l = (VideoPlayerControlListener) listener;

            VideoPlayer player = l.player;

            Logger.debug("JuTuiVideoPlayer","onCoverLoadFail: ");

            player.coverFailed = true;
        }

    }

    @Override
    public final void onBytesLoaded(byte[] bytes) {

    }

}
