/*
 * Runs a background check that ends the process when a debugger attaches or the process is
 * ptrace-traced, polling every 100 ms. The static helpers can also be called on their own.
 */
package app.security2;

import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.renvovio.wxdoorbell.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public class AntiDebugThread extends Thread {

    public AntiDebugThread() {
        super("PtraceListenThread");
    }

    /**
     * Reads FLAG_DEBUGGABLE from the app's ApplicationInfo, obtained through App.getInstance().
     */
    public static boolean isAppDebuggable() {
        return (App.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Scans /proc/<pid>/status for the TracerPid line, such as "TracerPid:\t0". Any nonzero pid
     * there means a tracer is attached. A read or parse error gives false.
     */
    public static boolean isTracedByPtrace() {
        int pid = android.os.Process.myPid();
        String statusPath = String.format(Locale.US, "/proc/%d/status", pid);
        File f = new File(statusPath);
        BufferedReader reader;
        try {
            reader = new BufferedReader(new FileReader(f));
            String dataLine;
            while ((dataLine = reader.readLine()) != null) {
                if (dataLine.contains("TracerPid")) {
                    String[] values = dataLine.split(":");
                    if (values.length == 2) {
                        int tracePid = Integer.parseInt(values[1].trim());
                        if (tracePid != 0) {
                            return true;
                        }
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void run() {
        // This loop never returns. Any exception, including an interrupt during sleep, is printed
        // and the loop continues.
        while (true) {
            try {
                Thread.sleep(100);
                if (Debug.isDebuggerConnected()) {
                    System.exit(0);
                }
                if (isTracedByPtrace()) {
                    System.exit(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
