/*
 * Receives the Glide result of one push image load. It ends the retry ticks of its
 * DelayedPushObserver and posts the push notification once, with the rotated bitmap on success or
 * without a picture on failure.
 */
package com.renvovio.wxdoorbell.api;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.media.ImageUtils;

public class PushImageListener implements RequestListener<Bitmap> {
    @NonNull
    public final DelayedPushObserver owner;

    public PushImageListener(@NonNull DelayedPushObserver owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // A failure whose message contains "Failed to load resource" is left alone, so the ticks
        // keep running and the next tick loads again. Any other failure, or one with no exception,
        // stops the ticks and posts without a picture.
        if(e != null) {
            if (!e.getMessage().contains("Failed to load resource")) {
                DelayedPushObserver.getDisposable(owner).dispose();
                if (!DelayedPushObserver.isNotified(owner)) {
                    DelayedPushObserver.setNotified(owner, true);
                    PushNotifier.showPushNotification(owner.info, owner.context, owner.intent, null, owner.notifyId);
                }
            }
        } else {
            DelayedPushObserver.getDisposable(owner).dispose();
            if (!DelayedPushObserver.isNotified(owner)) {
                DelayedPushObserver.setNotified(owner, true);
                PushNotifier.showPushNotification(owner.info, owner.context, owner.intent, null, owner.notifyId);
            }
        }
        // Returning false lets Glide go on with its normal handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Stopping the ticks first keeps later ticks from starting more loads for this push.
        DelayedPushObserver.getDisposable(owner).dispose();
        // The bitmap is rotated by the push's orientation value before it is shown.
        resource = ImageUtils.rotateBitmap(resource, owner.info.getOrientation());
        if (!DelayedPushObserver.isNotified(owner)) {
            DelayedPushObserver.setNotified(owner, true);
            PushNotifier.showPushNotification(owner.info, owner.context, owner.intent, resource, owner.notifyId);
        }
        return false;
    }
}
