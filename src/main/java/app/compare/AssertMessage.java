/*
 * Formats a failure text like "msg expected:<a> but was:<b>"; a null or empty message adds no
 * prefix or space.
 */
package app.compare;

/**
 * Builds an assertion failure message.
 */
@Deprecated
public class AssertMessage {

    public static String format(String message, Object expected, Object actual) {
        String formatted = "";
        if (message != null && message.length() > 0) {
            formatted = message + " ";
        }
        return formatted + "expected:<" + expected + "> but was:<"
                + actual + ">";
    }
}
