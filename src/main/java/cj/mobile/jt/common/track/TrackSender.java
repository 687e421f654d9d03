package cj.mobile.jt.common.track;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.ExecutorHolder;

/** Sends an ad's tracking URLs (the event's macros filled in), each one GET, off the main thread. */
public final class TrackSender {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void send(List<String> urls, BaseTrackEvent event) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String u : urls) {
            final String url = event == null ? u : event.fill(u);
            ExecutorHolder.instance.executor.execute(() -> {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        c.setConnectTimeout(10000);
                        c.setReadTimeout(10000);
                        Logger.debug("TrackSender", url + " -> " + c.getResponseCode());
                    } finally {
                        c.disconnect();
                    }
                } catch (Exception e) {
                    Logger.warn("TrackSender", "track failed " + url + ": " + e);
                }
            });
        }
    }
}
