/*
 * Static tag-and-message logging methods at four levels; every body is empty, so calls do nothing.
 */
package app.media;

public class AppLog {

    public static void logVerbose(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }
}
