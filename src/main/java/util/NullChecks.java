/*
 * Returns the argument unchanged, or throws NullPointerException carrying the given message if it
 * is null.
 */
package util;

public final class NullChecks {

    public static <T> T requireNonNull(final T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
