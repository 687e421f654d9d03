/*
 * Drives the delayed notification for a push that carries a picture. Subscribed to a run of timer
 * ticks, it starts one Glide bitmap load per tick, and PushImageListener reports each load's
 * result back to it. The listener disposes the ticks and posts the notification with the picture.
 * The notified flag is shared with that listener so the notification is posted once per push. If
 * the ticks run out first, onComplete posts it without a picture.
 */
package com.renvovio.wxdoorbell.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvovio.libpush.model.PushInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.media.AppUtils;

public class DelayedPushObserver implements Observer<Long> {

    public final PushInfo info;
    /**
     * Kept from onSubscribe so the image listener can stop further ticks once a load has finished.
     */
    public Disposable disposable;
    public final Context context;
    public final Intent intent;
    public final int notifyId;
    public boolean notified;
    public DelayedPushObserver(PushInfo info, Context context, Intent startIntent, int notifyId){
        this.info = info;
        this.context = context;
        this.intent = startIntent;
        this.notifyId = notifyId;
        this.notified = false;
    }

    /**
     * These static accessors let PushImageListener read the subscription and read or set the
     * shared flag.
     */
    public static Disposable getDisposable(DelayedPushObserver observer) {
        return observer.disposable;
    }

    public static boolean isNotified(DelayedPushObserver observer) {
        return observer.notified;
    }

    public static void setNotified(DelayedPushObserver observer, boolean notified) {
        observer.notified = notified;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(Long aLong) {
        // With the ticks 1 to 6 that dispatchPush emits, ticks 1 to 5 each start a load and tick 6
        // starts none, which leaves the fallback to onComplete.
        if(aLong < 6){
            String imageUrl = info.getOther();
            // A relative image path is expanded to a full URL; a path that already starts with
            // http is used as is.
            if(!imageUrl.startsWith("http")){
                imageUrl = AppUtils.getFullUrl(imageUrl);
            }
            // The empty target only lets the request run; the bitmap itself is handled in the
            // listener's onResourceReady.
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .listener(new PushImageListener(this))
                    .into(new SimpleTarget<Bitmap>(){
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        }
                    });
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        // Reached after the last tick when no load has posted the notification, so it is posted
        // text only.
        if(!notified){
            notified = true;
            PushNotifier.showPushNotification(info, context, intent, null, notifyId);
        }
    }
}
