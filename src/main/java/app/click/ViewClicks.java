/*
 * Builds click Observables for a view that pass the first click and drop the rest for a set time;
 * with 800 ms, clicks at 0, 300 and 900 ms emit only those at 0 and 900.
 */
package app.click;

import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 限制点击的频率
 */

public class ViewClicks {

    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static Observable<View> clicks(@NonNull View view) {
        requireNonNull(view, "view == null");
        return new ViewClickObservable(view).throttleFirst(800, TimeUnit.MILLISECONDS);
    }

    public static Observable<View> clicksWithInterval(@NonNull View view, long interval) {
        requireNonNull(view, "view == null");
        return new ViewClickObservable(view).throttleFirst(interval, TimeUnit.MILLISECONDS);
    }
}
