package app.media;

import android.text.TextUtils;

import com.renvovio.wxdoorbell.App;

import app.util.WeekdayLabels;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*  Date and time utility helpers used throughout the application.
 *
 *  All public methods are static so DateUtils.xxx(...) can be called from anywhere
 *  without instantiation. Covers: date parsing/formatting, locale-aware display with
 *  user preferences, time-range math (start/end of day), date stepping (days back),
 *  timezone offset queries (minutes and +HH:MM strings), weekday labels, and a 15-day
 *  cap on time ranges. */
public class DateUtils {

    /**
     * Parse a date string in "yyyy-MM-dd" format into a triple of {year, month0, day}.
     *
     * @param date date string to parse (e.g. "2024-10-09"), may be null or empty
     * @return int[3] = {year, zeroBasedMonth, day}, or null if date is null, empty or unparseable
     */
    public static int[] parseDateParts(String date) {
        // Fields are read by fixed position, so only zero-padded "yyyy-MM-dd" works, and the month
        // is made zero-based to match Calendar ("10" becomes 9). A shorter or non-numeric string
        // throws inside the try and yields null.
        if (!TextUtils.isEmpty(date)) {
            try {
                int year = Integer.parseInt(date.substring(0, 4));
                int month = Integer.parseInt(date.substring(5, 7)) - 1;
                int day = Integer.parseInt(date.substring(8));
                return new int[]{year, month, day};
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Returns true if the given timestamp falls on the same calendar day as
     * Calendar.getInstance(). Accepts epoch values in seconds or milliseconds.
     *
     * @param time epoch timestamp in seconds (Unix) or milliseconds
     * @return true if both timestamp and now are on the same year/month/day
     */
    public static boolean isSameDay(long time) {
        // Normalize to milliseconds if the value looks like seconds (< 1e12)
        if (time < 1000000000000L) {
            time *= 1000L;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, compared in the device's
        // default time zone.
        return now.get(1) == then.get(1) && now.get(2) == then.get(2) && now.get(5) == then.get(5);
    }

    public static boolean isToday(Date theday) {
        Date today = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String nowDay = sf.format(today);
        String day = sf.format(theday);
        return day.equals(nowDay);
    }

    public static Date parseDate(String date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        try {
            return sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date parseDateTime(String date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        try {
            return sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inputs are epoch seconds, and 1296000 s is 15 days. When the span is longer, start moves to
     * local midnight of the day 15 days before end. The result can therefore exceed 15 days by
     * part of a day: an end at 10:00 gives 15 days 10 hours. Fields 11-14 are HOUR_OF_DAY, MINUTE,
     * SECOND and MILLISECOND.
     */
    public static long clampStartTime(long start, long end) {
        if (end - start > 1296000L) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis((end - 1296000L) * 1000L);
            mCalendar.set(11, 0);
            mCalendar.set(12, 0);
            mCalendar.set(13, 0);
            mCalendar.set(14, 0);
            start = mCalendar.getTimeInMillis() / 1000L;
        }

        return start;
    }

    /**
     * Takes milliseconds, unlike minutesBetween. Argument order does not matter and partial days
     * truncate: 36 hours apart gives 1.
     */
    public static long daysBetween(long sLong, long eLong) {
        long descMSec = Math.abs(eLong - sLong);
        return TimeUnit.DAYS.convert(descMSec, TimeUnit.MILLISECONDS);
    }

    /**
     * Takes epoch seconds. 90 seconds apart gives 1 minute, and 59 seconds gives 0.
     */
    public static long minutesBetween(long sLong, long eLong) {
        long descMSec = Math.abs(eLong * 1000L - sLong * 1000L);
        return TimeUnit.MINUTES.convert(descMSec, TimeUnit.MILLISECONDS);
    }

    /**
     * Formats a Date using the locale-aware pattern selected by the user preference.
     * <p>
     *   en_US → MM/dd/yyyy; zh_CN, zh_TW, ja_JP → yyyy-MM-dd; otherwise dd/MM/yyyy.
     *   Time format is always HH:mm:ss.
     */
    public static String formatLocalizedDateTime(Date timestampMillis) {
        // Read the user's saved language preference
        String savedLang = App.getPrefs().getString("dingding_language", "");
        String defaultLang = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        String pattern;

        // An empty preference, or one equal to the device locale, lets the device locale pick the
        // pattern. Any other saved value overrides it. Unlisted locales fall back to dd/MM/yyyy.
        if (defaultLang.equals(savedLang) || savedLang.isEmpty()) {
            if (defaultLang.equals("en_US")) {
                pattern = "MM/dd/yyyy HH:mm:ss";
            } else if (defaultLang.equals("zh_CN") || defaultLang.equals("zh_TW") || defaultLang.equals("ja_JP")) {
                pattern = "yyyy-MM-dd HH:mm:ss";
            } else {
                pattern = "dd/MM/yyyy HH:mm:ss";
            }
        } else if (savedLang.equals("en_US")) {
            pattern = "MM/dd/yyyy HH:mm:ss";
        } else if (savedLang.equals("zh_CN") || savedLang.equals("zh_TW") || savedLang.equals("ja_JP")) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        } else {
            pattern = "dd/MM/yyyy HH:mm:ss";
        }

        SimpleDateFormat fmt = new SimpleDateFormat(pattern, Locale.getDefault());
        return fmt.format(timestampMillis);
    }

    /**
     * Date string "yyyy-MM-dd" from epoch milliseconds.
     *
     * @param millis epoch timestamp in milliseconds
     * @return date string in "yyyy-MM-dd" format
     */
    public static String formatDayFromMillis(long millis) {
        Date timestamp = new Date(millis);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return fmt.format(timestamp);
    }

    /** Date string "yyyy-MM-dd" from epoch seconds (converts to millis internally). */
    public static String formatDayFromSeconds(long seconds) {
        Date timestamp = new Date(seconds * 1000L);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return fmt.format(timestamp);
    }

    /** Full datetime "yyyy-MM-dd HH:mm:ss" from epoch seconds. */
    public static String formatDateTimeFromSeconds(long seconds) {
        Date timestamp = new Date(seconds * 1000L);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return fmt.format(timestamp);
    }

    /** Filename-safe timestamp "_yyyy-MM-dd_HH_mm_ss" from epoch seconds. */
    public static String formatFileTimestamp(long seconds) {
        Date timestamp = new Date(seconds * 1000L);
        SimpleDateFormat fmt = new SimpleDateFormat("_yyyy-MM-dd_HH_mm_ss", Locale.ENGLISH);
        return fmt.format(timestamp);
    }

    /** Short date+time "yyyy-MM-dd HH:mm" (no seconds) from epoch seconds. */
    public static String formatDateMinutes(long seconds) {
        Date timePlace = new Date(seconds * 1000L);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        return fmt.format(timePlace);
    }

    /** Locale-aware full datetime from epoch seconds (delegates to formatLocalizedDateTime). */
    public static String formatLocalizedFromSeconds(long seconds) {
        return formatLocalizedDateTime(new Date(seconds * 1000L));
    }

    public static String formatHourMinute(long seconds) {
        Date timePlace = new Date(seconds * 1000L);
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        return fmt.format(timePlace);
    }

    public static String formatTimeOfDay(long seconds) {
        Date timePlace = new Date(seconds * 1000L);
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        return fmt.format(timePlace);
    }

    public static String formatDateOnly(Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return fmt.format(date);
    }

    /**
     * When parseDate returns null, the day defaults to today. The result is epoch seconds for
     * 23:59:59, and the 999 ms are dropped by the division.
     */
    public static long endOfDay(String date) {
        Calendar ca = Calendar.getInstance();
        Date theday = parseDate(date);
        if (theday != null) {
            ca.setTime(theday);
        }

        ca.set(ca.get(1), ca.get(2), ca.get(5), 23, 59, 59);
        ca.set(14, 999);
        return ca.getTimeInMillis() / 1000L;
    }

    public static String weekdayOf(String date) {
        if (!TextUtils.isEmpty(date)) {
            // Empty input or a parse failure returns an empty string rather than null.
            SimpleDateFormat date_simple_format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            try {
                Date mDate = date_simple_format.parse(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(mDate);
                return WeekdayLabels.weekdayName(cal.get(Calendar.DAY_OF_WEEK));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Both bounds are inclusive epoch seconds, so a 24-hour day spans 86399 seconds between them.
     */
    public static long[] rangeOf(String date) {
        long startT = startOfDay(date);
        long endT = endOfDay(date);
        return new long[]{startT, endT};
    }

    /**
     * Same fallback to today as endOfDay when the string does not parse.
     */
    public static long startOfDay(String date) {
        Calendar ca = Calendar.getInstance();
        Date theday = parseDate(date);
        if (theday != null) {
            ca.setTime(theday);
        }

        ca.set(ca.get(1), ca.get(2), ca.get(5), 0, 0, 0);
        ca.set(14, 0);
        return ca.getTimeInMillis() / 1000L;
    }

    /**
     * Returns the number of calendar days between today and the given ISO timestamp.
     * Today is taken from 00:00:00.000, the timestamp's day up to 23:59:59.999.
     *
     * @param timeZ ISO 8601 UTC timestamp, e.g. "2026-05-14T10:30:00.000Z"
     * @return absolute days between today 00:00:00 and the timestamp's 23:59:59; 0 on parse
     *         failure; 1 if timestamp is tomorrow; 2 if two days ahead
     * - 今天 → 0
     * - 明天 → 1
     * - 后天 → 2
     */
    public static int daysSince(String timeZ) {
        // Parsing needs exactly three millisecond digits and a literal Z, read as UTC. Anything
        // else returns 0.
        SimpleDateFormat mSimpleFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        mSimpleFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date theDate;
        try {
            theDate = mSimpleFormat.parse(timeZ);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        Calendar mStart = Calendar.getInstance();
        mStart.set(11, 0);
        mStart.set(12, 0);
        mStart.set(13, 0);
        mStart.set(14, 0);
        // The target day is taken in the device's zone after conversion from UTC.
        Calendar mEnd = Calendar.getInstance();
        mEnd.setTime(theDate);
        mEnd.set(11, 23);
        mEnd.set(12, 59);
        mEnd.set(13, 59);
        mEnd.set(14, 999);
        long et = mEnd.getTimeInMillis();
        long st = mStart.getTimeInMillis();
        // Integer division truncates toward zero. Today gives 86399999 ms, so 0, and tomorrow
        // gives 1. Yesterday gives -1 ms, so 0, and two days ago gives -86400001, so 1 after abs.
        // Past days therefore count one less than future ones.
        return (int)Math.abs((et - st) / 86400000L);
    }

    public static String extractFileTimestamp(String filePath) {
        String timestamp = "";
        // Matches the stamp written by formatFileTimestamp. The first underscore becomes a space
        // and the rest become colons, so "yyyy-MM-dd_HH_mm_ss" turns into "yyyy-MM-dd HH:mm:ss".
        // No match returns "".
        Pattern p = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}_[0-9]{2}_[0-9]{2}");
        Matcher matcher = p.matcher(filePath);
        if (matcher.find()) {
            timestamp = matcher.group().replaceFirst("_", " ").replaceAll("_", ":");
        }
        return timestamp;
    }

    public static long truncateToDay(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis() / 1000L;
    }

    // Returns start-of-day for "today minus offsetDays" as epoch seconds.
    public static long startOfDaysAgo(int offsetDays) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Steps back whole calendar days from the current instant, then reparses the day
        // string to get its midnight in epoch seconds. A negative offset moves forward.
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -offsetDays);
        final Date targetDate = cal.getTime();
        final String dateStr = dateFormat.format(targetDate);
        return startOfDay(dateStr);
    }

    public static String dateDaysAgo(int days) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -days);
        Date theDay = cal.getTime();
        return sf.format(theDay);
    }

    public static String dateDaysBefore(String day, int days) {
        // 定义日期格式
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        long dateTime;
        try {
            // 获取指定日期的基准时间
            dateTime = sf.parse(day).getTime();
        } catch (ParseException e) {
            // 解析失败时，回退到默认逻辑
            e.printStackTrace();
            // On a parse failure the offset is counted from today, not from the given day.
            return dateDaysAgo(days);
        }
        // 计算减去 days 天后的日期
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTime);
        cal.add(Calendar.DAY_OF_MONTH, -days);
        Date theDay = cal.getTime();
        return sf.format(theDay);
    }

    public static String timezoneOffsetString() {
        TimeZone tz = TimeZone.getTimeZone("GMT");
        Calendar mCalendar = Calendar.getInstance(tz, Locale.ENGLISH);
        SimpleDateFormat formatter = new SimpleDateFormat("Z", Locale.ENGLISH);
        String timezoneOffset = formatter.format(mCalendar.getTime());
        // The formatter uses the device zone, not the GMT calendar's, so this yields the device
        // offset now: "+0530" becomes "+05:30".
        return timezoneOffset.substring(0, 3) + ":" + timezoneOffset.substring(3, 5);
    }

    public static int timezoneOffsetMinutes() {
        GregorianCalendar mCalendar = new GregorianCalendar();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        long currentTimeMillis = System.currentTimeMillis();
        // Includes daylight saving at the current instant. +05:30 gives 330, and zones west of UTC
        // give negative values.
        int mGMTOffset = mTimeZone.getOffset(currentTimeMillis) / 1000 / 60;
        return mGMTOffset;
    }

    public static String todayDate() {
        Date date = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return fmt.format(date);
    }
}
