/*
 * Writes Android log lines only while the static enabled flag is on; logInfo and logError both
 * turn their arguments into one string through arrayToString and log it at info or error level,
 * with notice as the tag.
 */
package debugutil;

import android.util.Log;

public class DebugLog {
    /**
     * Starts false, so every log call returns at once until some code sets it to true.
     */
    public static boolean enabled=false;
    public static void logInfo(String notice, Object... data) {
        if (!enabled) {
            return;
        }
        String valueStr = arrayToString(notice, data);
        Log.i(notice,valueStr);
    }

    public static void logError(String notice, Object... data) {
        if (!enabled) {
            return;
        }
        String valueStr = arrayToString(notice, data);
        Log.e(notice,valueStr);
    }

    /**
     * Null or empty data gives "", null entries are skipped, and a Throwable becomes its full
     * stack trace; for {null, "x"} the result is "|x".
     */
    public static String arrayToString(String notice, Object[] data) {
        String result = "";
        try {
            if (data == null || data.length == 0) {
                return result;
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < data.length; i++) {
                Object object = data[i];
                if (object != null) {
                    // separator depends on the position, not on earlier non-null entries
                    if (i != 0) {
                        stringBuffer.append("|");
                    }
                    // A toString that throws drops that entry but keeps the "|" already appended
                    // for it.
                    try {
                        if (object instanceof Throwable) {
                            Throwable ex = (Throwable) object;
                            String getStackTraceString = Log.getStackTraceString(ex);
                            stringBuffer.append(getStackTraceString);
                        } else {
                            String string = object.toString();
                            stringBuffer.append(string);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            result = stringBuffer.toString();
        } catch (Throwable t) {
            Log.e(notice,"converArrayToString t: " + t.toString());
            result = "converArrayToString null";
        }
        return result;

    }
}
