package cj.mobile.jt.common.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
