package cj.mobile.jt.common.utils;

import android.content.Context;
import android.webkit.WebSettings;

import cj.mobile.jt.common.log.Logger;

/** Reads the default web view user agent into the cache. */
public final class AsyncValueLoader implements Runnable {
    public final AsyncValueCache cache;
    public final Context context;

    public AsyncValueLoader(AsyncValueCache cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    public void run() {
        try {
            cache.value = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable t) {
            Logger.warn("user agent not available: " + t);
            cache.value = System.getProperty("http.agent", "");
        }
    }
}
