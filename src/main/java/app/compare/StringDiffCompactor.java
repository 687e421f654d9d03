package app.compare;

/**
 * Compares two strings and builds a human readable message
 * of the difference.
 */
public class StringDiffCompactor {
    public int contextLength;
    public String expected;
    public String actual;
    public int prefixLength;
    public int suffixLength;

    /**
     * @param contextLength   the number of characters of context kept around the difference
     * @param expected        the expected string value
     * @param actual          the actual string value
     */
    public StringDiffCompactor(int contextLength, String expected, String actual) {
        this.contextLength = contextLength;
        this.expected = expected;
        this.actual = actual;
    }

    /**
     * Formats the message with the differing parts of expected and actual
     * in brackets, surrounded by at most contextLength characters of
     * common context, with "..." where the context was cut.
     *
     * @param message message to format
     */
    public String compact(String message) {
        // Null or equal strings need no brackets, so the plain message is returned.
        if (expected == null || actual == null || areEqual()) {
            return AssertMessage.format(message, expected, actual);
        }
        findPrefix();
        findSuffix();
        String expected = bracket(this.expected);
        String actual = bracket(this.actual);
        return AssertMessage.format(message, expected, actual);
    }

    /**
     * suffixLength is one more than the common suffix, so 1 means none. With contextLength 1,
     * "abcde" against "abXde" gives prefix 2 and suffixLength 3, so the result is "...b[c]d...".
     */
    public final String bracket(String s) {
        String result = "[" + s.substring(prefixLength, s.length() - suffixLength + 1) + "]";
        if (prefixLength > 0) {
            result = prefixContext() + result;
        }
        if (suffixLength > 0) {
            result = result + suffixContext();
        }
        return result;
    }

    public final boolean areEqual() {
        return expected.equals(actual);
    }

    /**
     * Reads from expected only, since both strings share the prefix.
     */
    public final String prefixContext() {
        String dots = prefixLength > contextLength ? "..." : "";
        int start = Math.max(0, prefixLength - contextLength);
        return dots + expected.substring(start, prefixLength);
    }

    public final String suffixContext() {
        String dots = expected.length() - suffixLength + 1 < expected.length() - contextLength ? "..." : "";
        int end = Math.min(expected.length() - suffixLength + 1 + contextLength, expected.length());
        String context = expected.substring(expected.length() - suffixLength + 1, end);
        return context + dots;
    }

    public final void findPrefix() {
        prefixLength = 0;
        int end = Math.min(expected.length(), actual.length());
        for (; prefixLength < end; prefixLength++) {
            if (expected.charAt(prefixLength) != actual.charAt(prefixLength)) {
                break;
            }
        }
    }

    /**
     * Stops at prefixLength so the suffix never overlaps the prefix; "abc" against "ab" gives
     * suffixLength 1, so actual brackets as "[]".
     */
    public final void findSuffix() {
        int expectedSuffix = expected.length() - 1;
        int actualSuffix = actual.length() - 1;
        for (;
             actualSuffix >= prefixLength && expectedSuffix >= prefixLength;
             actualSuffix--, expectedSuffix--) {
            if (expected.charAt(expectedSuffix) != actual.charAt(actualSuffix)) {
                break;
            }
        }
        suffixLength = expected.length() - expectedSuffix;
    }
}
