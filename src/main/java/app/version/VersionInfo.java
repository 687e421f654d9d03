/*
 * Reports a fixed version number; getVersion always returns 1.
 */
package app.version;

public class VersionInfo {

    public static int getVersion() {
        return 1;
    }
}
