/*
 * Builds display strings from a QuataNorVo record's time, creator, validity, weekday and code
 * fields, using localized text from AppContext.getString and holding no state. Two date paths
 * exist: formatCreateTime parses with SimpleDateFormat and converts to the device time zone, while
 * the other date helpers read the year-to-minute digits through DATE_PATTERN and keep them as
 * written, without zone conversion. The record's type code picks the fields used: type 3 shows
 * daily start and end hours plus weekdays, and the other types show effective start and end dates.
 * Weekday text always comes from getWeekdays, and most methods return an empty string for a null
 * record.
 */
package app.quatanor;

import android.text.TextUtils;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.model.QuataNorVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import resources.AppContext;

public final class QuataNorFormatter {
    /**
     * Captures year, month, day, hour and minute, with either 'T' or a space between date and
     * time. Seconds and anything after them are ignored, and callers use find(), so a match may
     * sit inside longer text.
     */
    public static final Pattern DATE_PATTERN = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})[T ](\\d{2}):(\\d{2})");

    public static String formatCreateTime(QuataNorVo password) {
        if (password == null || TextUtils.isEmpty(password.getCreateTime())) {
            return "";
        }
        String raw = password.getCreateTime().trim();
        // 末尾 "Z" 表示 UTC, 换成 "+0000" 以便按带 Z 的格式解析.
        String normalizedForParse = raw.endsWith("Z") ? raw.substring(0, raw.length() - 1) + "+0000" : raw;
        // Order matters: DateFormat.parse need not consume the whole string, so a shorter pattern
        // tried first would accept a longer value and drop its milliseconds or offset.
        String[] inputPatterns = new String[]{
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss"
        };
        for (String inputPattern : inputPatterns) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
                if (inputPattern.endsWith("Z")) {
                    inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                // For example, a value ending in 08:30:00Z becomes ...08:30:00+0000, fails the
                // first pattern (no milliseconds), matches the second, and prints as 16:30:00 on a
                // device at UTC+8. Patterns without an offset parse in the device zone.
                Date date = inputFormat.parse(normalizedForParse);
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                outputFormat.setTimeZone(TimeZone.getDefault());
                return outputFormat.format(date);
            } catch (ParseException ignored) {
            }
        }
        // If no pattern matches, the trimmed input is shown unchanged.
        return raw;
    }

    /**
     * Chooses the first non-empty value among phone, email and username, then falls back to the
     * name, or to an empty string if the name is null.
     */
    public static String creatorDisplayName(QuataNorVo password) {
        if (password == null) {
            return "";
        }
        if (!TextUtils.isEmpty(password.getCreatorPhone())) {
            return password.getCreatorPhone();
        }
        if (!TextUtils.isEmpty(password.getCreatorEmail())) {
            return password.getCreatorEmail();
        }
        if (!TextUtils.isEmpty(password.getCreatorUsername())) {
            return password.getCreatorUsername();
        }
        return password.getCreatorName() == null ? "" : password.getCreatorName();
    }

    public static String formatValidity(QuataNorVo password) {
        if (password == null) {
            return "";
        }
        String typeLabel = getTypeLabel(password);
        // Type 3 joins hour range, short weekdays and type label with spaces, skipping empty
        // parts.
        if (password.getType() == 3) {
            return joinNonEmpty(formatDayHourRange(password), formatWeekdaysShort(password), typeLabel);
        }
        String startDateTime = formatDate(password.getEffectiveStartDate());
        String endDateTime = formatDate(password.getEffectiveEndDate());
        // A date left unmatched by DATE_PATTERN comes back as raw text, which still counts as
        // non-empty here.
        if (password.getType() == 0 && !TextUtils.isEmpty(startDateTime) && !TextUtils.isEmpty(endDateTime)) {
            return startDateTime + "-" + endDateTime + " " + typeLabel;
        }
        if (TextUtils.isEmpty(startDateTime)) {
            return typeLabel;
        }
        return startDateTime + " " + typeLabel;
    }

    /**
     * Skips null or empty parts and puts one space between the rest, e.g. ("08:00–18:00", "", "X")
     * gives "08:00–18:00 X".
     */
    public static String joinNonEmpty(String... parts) {
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(part);
        }
        return result.toString();
    }

    public static String formatEffectiveStartDate(QuataNorVo password) {
        if (password == null) {
            return "";
        }
        return formatDate(password.getEffectiveStartDate());
    }

    public static String formatStartLabel(QuataNorVo password) {
        if (password == null) {
            return "";
        }
        // For type 3 the start label is the daily start hour, not a date.
        if (password.getType() == 3) {
            return formatHour(password.getDayStartHour());
        }
        return formatDate(password.getEffectiveStartDate());
    }

    public static String formatEndLabel(QuataNorVo password) {
        if (password == null) {
            return "";
        }
        if (password.getType() == 3) {
            // For type 3 the end label is the daily end hour, with a suffix when it does not come
            // after the start hour.
            return formatHourLabel(password.getDayStartHour(), password.getDayEndHour());
        }
        return formatDate(password.getEffectiveEndDate());
    }

    public static String formatWeekdays(QuataNorVo password) {
        List<Integer> weekdays = getWeekdays(password);
        if (weekdays.isEmpty()) {
            return "";
        }
        // When all seven days are set, one whole-week string replaces the list.
        if (weekdays.size() == 7) {
            return AppContext.getString(R.string.NewUILanguage497);
        }
        StringBuilder result = new StringBuilder();
        for (int weekday : weekdays) {
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(weekdayLabel(weekday));
        }
        return result.toString();
    }

    public static String formatDayHourRange(QuataNorVo password) {
        // Both hours are required; e.g. 8 and 18 give "08:00–18:00".
        if (password.getDayStartHour() == null || password.getDayEndHour() == null) {
            return "";
        }
        return formatHour(password.getDayStartHour()) + "–" + formatHour(password.getDayEndHour());
    }

    public static String formatWeekdaysShort(QuataNorVo password) {
        List<Integer> weekdays = getWeekdays(password);
        if (weekdays.isEmpty()) {
            return "";
        }
        if (weekdays.size() == 7) {
            return AppContext.getString(R.string.NewUILanguage497);
        }
        // Three or more days collapse to first … last in ascending order, so [1,3,5] shows the
        // labels for 1 and 5 only.
        if (weekdays.size() >= 3) {
            return weekdayLabel(weekdays.get(0)) + " … " + weekdayLabel(weekdays.get(weekdays.size() - 1));
        }
        StringBuilder result = new StringBuilder();
        for (int weekday : weekdays) {
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(weekdayLabel(weekday));
        }
        return result.toString();
    }

    public static List<Integer> getWeekdays(QuataNorVo password) {
        List<Integer> weekdays = new ArrayList<>();
        if (password == null) {
            return weekdays;
        }
        // A non-zero bitmask takes precedence, and the weekday list is read only when the mask is
        // 0.
        if (password.getWeekdayBitmask() != 0) {
            int mask = password.getWeekdayBitmask();
            // 第 i 位对应星期 i + 1
            int[] bits = new int[]{1, 2, 4, 8, 16, 32, 64};
            for (int i = 0; i < bits.length; i++) {
                // Mask 21 (1+4+16) yields [1,3,5]. Bits above 64 are not read, and the result is
                // already ascending.
                if ((mask & bits[i]) == bits[i]) {
                    weekdays.add(i + 1);
                }
            }
            return weekdays;
        }
        if (password.getWeekdayList() == null) {
            return weekdays;
        }
        for (Integer weekday : password.getWeekdayList()) {
            // Drops nulls, values outside 1–7 and repeats before sorting, so [5,1,5,9] gives
            // [1,5].
            if (weekday != null && weekday >= 1 && weekday <= 7 && !weekdays.contains(weekday)) {
                weekdays.add(weekday);
            }
        }
        Collections.sort(weekdays);
        return weekdays;
    }

    /**
     * Days 1 to 6 map to NewLanguage241 to NewLanguage246, and 7 or any other value falls to
     * NewLanguage240.
     */
    public static String weekdayLabel(int weekday) {
        switch (weekday) {
            case 1:
                return AppContext.getString(R.string.NewLanguage241);
            case 2:
                return AppContext.getString(R.string.NewLanguage242);
            case 3:
                return AppContext.getString(R.string.NewLanguage243);
            case 4:
                return AppContext.getString(R.string.NewLanguage244);
            case 5:
                return AppContext.getString(R.string.NewLanguage245);
            case 6:
                return AppContext.getString(R.string.NewLanguage246);
            default:
                return AppContext.getString(R.string.NewLanguage240);
        }
    }

    public static String getTypeLabel(QuataNorVo password) {
        if (password == null) {
            return "";
        }
        switch (password.getType()) {
            case 0:
                return AppContext.getString(R.string.NewUILanguage491);
            case 1:
                return AppContext.getString(R.string.NewUILanguage492);
            case 2:
                return AppContext.getString(R.string.NewUILanguage493);
            case 3:
                return AppContext.getString(R.string.NewUILanguage494);
            case 4:
                return AppContext.getString(R.string.NewUILanguage275);
            // Unknown type codes use the record's own description, or an empty string when it is
            // null.
            default:
                return password.getTypeDesc() == null ? "" : password.getTypeDesc();
        }
    }

    public static String formatDate(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        Matcher matcher = DATE_PATTERN.matcher(raw);
        if (!matcher.find()) {
            return raw;
        }
        // Text shaped like yyyy-MM-ddTHH:mm becomes yyyy.MM.dd HH:mm. Text that does not match is
        // returned unchanged.
        return matcher.group(1) + "." + matcher.group(2) + "." + matcher.group(3) + " " + matcher.group(4) + ":" + matcher.group(5);
    }

    public static String formatHour(Integer hour) {
        if (hour == null) {
            return "";
        }
        // The hour is not range-checked, so 8 gives "08:00" and 25 gives "25:00".
        return String.format(Locale.CHINA, "%02d:00", hour);
    }

    public static String formatHourLabel(Integer startHour, Integer endHour) {
        // Returns an empty string when the end hour is null.
        String result = formatHour(endHour);
        if (TextUtils.isEmpty(result)) {
            return result;
        }
        // 结束小时不大于开始小时时, 附加 ShareSettingViewLanguage8 文案
        if (startHour != null && endHour != null && endHour.intValue() <= startHour.intValue()) {
            return String.format(Locale.ENGLISH, "%s (%s)", result, AppContext.getString(R.string.ShareSettingViewLanguage8));
        }
        return result;
    }

    public static String formatPasswordMessage(QuataNorVo password) {
        if (password == null || TextUtils.isEmpty(password.getPassword())) {
            return "";
        }
        String code = password.getPassword();
        // Each known type fills its template with the code and with times derived from the
        // effective start date. If the start date cannot be parsed, those times become empty
        // strings. Unknown types return the bare code.
        switch (password.getType()) {
            case 0:
                return formatResource(R.string.NewUILanguage559, code, formatDateTime(password.getEffectiveStartDate()), formatDateTime(password.getEffectiveEndDate()), formatDateTimeShifted(password.getEffectiveStartDate(), 24));
            case 1:
                return formatResource(R.string.NewUILanguage560, code, formatDateTimeShifted(password.getEffectiveStartDate(), 6));
            case 2:
                return formatResource(R.string.NewUILanguage561, code, formatDateTimeShifted(password.getEffectiveStartDate(), 24));
            case 3:
                return formatResource(R.string.NewUILanguage562,
                        code,
                        formatHour(password.getDayStartHour()),
                        formatHourLabel(password.getDayStartHour(), password.getDayEndHour()),
                        formatWeekdaysWithSuffix(password),
                        formatDateTime(password.getEffectiveStartDate()),
                        formatDateTimeShifted(password.getEffectiveStartDate(), 24));
            case 4:
                return formatResource(R.string.NewUILanguage563, code, formatDateTimeShifted(password.getEffectiveStartDate(), 24));
            default:
                return code;
        }
    }

    public static String formatDateTime(String raw) {
        Calendar calendar = parseDateTime(raw);
        if (calendar == null) {
            return "";
        }
        // Calendar months count from 0, hence the +1.
        return String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    public static String formatDateTimeShifted(String raw, int hours) {
        Calendar calendar = parseDateTime(raw);
        if (calendar == null) {
            return "";
        }
        // add rolls across day, month and year boundaries, so 20:00 plus 6 hours gives 02:00 on
        // the next day.
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    public static Calendar parseDateTime(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        Matcher matcher = DATE_PATTERN.matcher(raw);
        if (!matcher.find()) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field first, so seconds and milliseconds are 0 and the digits are
        // taken as wall-clock time in the default zone.
        calendar.clear();
        // The month is written from 1-based text into Calendar's 0-based field.
        calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1, Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)), Integer.parseInt(matcher.group(5)), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String formatWeekdaysWithSuffix(QuataNorVo password) {
        List<Integer> weekdays = getWeekdays(password);
        if (weekdays.isEmpty()) {
            return "";
        }
        // All seven days give the whole-week string without the suffix.
        if (weekdays.size() == 7) {
            return AppContext.getString(R.string.NewUILanguage497);
        }
        StringBuilder result = new StringBuilder();
        for (int weekday : weekdays) {
            if (result.length() > 0) {
                // Days are joined with '、', and the type-3 label resource is appended after the
                // last day.
                result.append('、');
            }
            result.append(weekdayLabel(weekday));
        }
        result.append(AppContext.getString(R.string.NewUILanguage494));
        return result.toString();
    }

    public static String formatResource(int resId, Object... args) {
        // The template's format specifiers must be covered by args, or String.format throws an
        // IllegalFormatException. Locale.CHINA fixes digit formatting.
        return String.format(Locale.CHINA, AppContext.getString(resId), args);
    }
}
