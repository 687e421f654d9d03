package cj.mobile.jt.common.video;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/** Knows whether the SDK runs in the app's main process. */
public final class MultiProcessManager {
    private static final MultiProcessManager INSTANCE = new MultiProcessManager();
    public boolean mainProcess = true;

    public static MultiProcessManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                mainProcess = app.getPackageName().equals(info.processName);
            }
        }
    }
}
