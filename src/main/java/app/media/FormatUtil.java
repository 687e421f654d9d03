package app.media;

import java.util.Formatter;
import java.util.Locale;

public class FormatUtil {
    /**
     * Return the size of a file in human readable form.
     * @param length
     * The size of the file.
     * @return The human readable form.
     */
    public static String formatSize(long length) {
        return formatSizeDetailed(length, false);
    }

    /**
     * Return the size of a file in human readable form.
     * @param length
     * The size of the file.
     * @param detailed
     * True to show one decimal place below 10 and none below 100,
     * instead of two decimal places.
     * @return The human readable form.
     */
    public static String formatSizeDetailed(long length, boolean detailed) {
        String size;
        String unit;
        float fsize;

        fsize = length;
        unit = "B";
        // Each step divides by 1024 once the value passes 900, so the unit switches before four
        // digits show. For example, 1,500,000 bytes gives 1464.8 KB, then "1.43 MB", or "1.4 MB"
        // when detailed.
        if (fsize > 900) {
            fsize /= 1024;
            unit = "KB";
        }
        if (fsize > 900) {
            fsize /= 1024;
            unit = "MB";
        }
        if (fsize > 900) {
            fsize /= 1024;
            unit = "GB";
        }
        if (fsize > 900) {
            fsize /= 1024;
            unit = "TB";
        }
        if (fsize > 900) {
            fsize /= 1024;
            unit = "PB";
        }

        if (fsize < 1) {
            // String.format uses the default locale, so the decimal mark may be a comma. A
            // negative length stays in bytes, e.g. "-5.00 B".
            size = String.format("%.2f", fsize);
        } else if (fsize < 10) {
            if (detailed)
                size = String.format("%.1f", fsize);
            else
                size = String.format("%.2f", fsize);
        } else if (fsize < 100) {
            if (detailed)
                size = String.format("%.0f", fsize);
            else
                size = String.format("%.2f", fsize);
        } else {
            size = String.format("%.0f", fsize);
        }
        return size + " " + unit;
    }

    /**
     * 秒数转时间
     */
    public static String formatSeconds(long timeSeconds) {
        return formatTimePattern(timeSeconds, "%d:%02d:%02d", "%02d:%02d");
    }

    public static String formatTimePattern(long timeSeconds, String pattern, String defaultPattern) {
        // -1 means no value and yields an empty string.
        if (timeSeconds == -1) {
            return "";
        }

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.ENGLISH);

        // 3725 s gives "1:02:05". Under an hour only minutes and seconds show, e.g. 125 s gives
        // "02:05".
        long seconds = timeSeconds%60;
        long minutes = timeSeconds/60%60;
        long hours = timeSeconds/3600;

        formatBuilder.setLength(0);

        return (hours > 0 ?
                formatter.format(pattern, hours, minutes, seconds).toString() :
                formatter.format(defaultPattern, minutes, seconds).toString());
    }

    /**
     * 毫秒数转时间
     */
    public static String formatMillis(long timeMilliSeconds) {
        // This check comes before dividing, since -1 ms / 1000 is 0 and would print "00:00".
        if (timeMilliSeconds == -1) {
            return "";
        }
        return formatSeconds(timeMilliSeconds/1000);
    }

}
