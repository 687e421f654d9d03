/*
 * Static helpers that turn electronic key records, authorization logs and server error codes into
 * display text. Timestamps arrive in seconds or in milliseconds and are brought to seconds first.
 * Date strings are read by parseDate against several patterns and written out again by
 * formatDateTime in the key's own time zone. getKeyState sorts a key into one of the numbers 0 to
 * 3, or -1 for null, and getValidityText and getUsageText branch on that number, so the numbering
 * must match across all three. Weekday schedules are a seven-bit mask from 1 to 64, where 127
 * means every day. No method keeps state, and each one builds its own SimpleDateFormat, so no
 * formatter is shared between calls.
 */
package app.keyutil;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.electronickey.ElectronicAuthLogVo;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.view.UserLogActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.media.AppUtils;
import app.media.DateUtils;
import resources.AppContext;

/**
 * 电子钥匙工具类
 * 提供电子钥匙相关功能的工具方法，包括时间格式化、状态判断、错误处理等
 */
public final class KeyFormatUtils {

    /** 电子钥匙永久有效的结束日期标识 */
    private static final String FOREVER_END_MARKER = "3000";
    /** 无效时区标识 */
    private static final String TZ_GMT = "GMT";
    /** 时间字符串截取长度（HH:mm） */
    private static final int TIME_LENGTH = 5;
    /** 全天开始时间标识 */
    private static final String ALL_DAY_START = "00:00";
    /** 全天结束时间标识1 */
    private static final String ALL_DAY_END_1 = "23:59";
    /** 全天结束时间标识2 */
    private static final String ALL_DAY_END_2 = "24:00";
    /** 十位数时间戳阈值（大于此值视为毫秒单位） */
    private static final long TIMESTAMP_THRESHOLD = 10000000000L;
    /** 默认时间格式（日期时间） */
    private static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm";
    /** 完整日期时间格式 */
    private static final String DATE_FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    /** 日期格式 */
    private static final String DATE_FORMAT_DAY = "yyyy-MM-dd";

    /**
     * 格式化时间戳为时间字符串
     *
     * @param stamp 时间戳
     * @return 格式化后的时间字符串，无效时返回空字符串
     */
    @NonNull
    public static String formatTimestamp(long stamp) {
        // Zero and negative stamps count as missing and give an empty string.
        if (stamp <= 0) return "";
        // Values above 10,000,000,000 are read as milliseconds and divided by 1000, so
        // 12,000,000,000 becomes 12,000,000 seconds. Exactly 10,000,000,000, or 9,000,000,000, is
        // passed on unchanged as seconds.
        return DateUtils.formatLocalizedFromSeconds(stamp > TIMESTAMP_THRESHOLD ? stamp / 1000 : stamp);
    }

    /**
     * 格式化时间戳为时间字符串
     *
     * @param stamp 时间戳
     * @return 格式化后的时间字符串，无效时返回 "-"
     */
    @NonNull
    public static String formatTimestampOrDash(long stamp) {
        // Same seconds-or-milliseconds normalization as formatTimestamp; only the placeholder for
        // zero or negative input is different.
        if (stamp <= 0) return "-";
        return DateUtils.formatLocalizedFromSeconds(stamp > TIMESTAMP_THRESHOLD ? stamp / 1000 : stamp);
    }

    /**
     * 将布尔值转换为访问权限类型
     *
     * @param isForever 是否永久有效
     * @return 访问权限类型
     */
    public static int toAccessType(boolean isForever) {
        // These access codes are not the getKeyState numbers: here forever is 3 and not forever is
        // 1, while getKeyState uses 2 for a forever key.
        return isForever ? 3 : 1;
    }

    /**
     * 检查字符串是否需要清洗（包含特殊字符）
     *
     * @param value 待检查的字符串
     * @return 是否需要清洗
     */
    public static boolean needsSanitizing(@Nullable String value) {
        // Null and empty strings never need sanitizing. Any other string needs it when
        // AppUtils.filterIllegalChars returns something that is not equal to it.
        return !TextUtils.isEmpty(value) && !value.equals(AppUtils.filterIllegalChars(value));
    }

    /**
     * 截断时间字符串（保留前5个字符 HH:mm）
     *
     * @param time 时间字符串
     * @return 截断后的时间字符串
     */
    @NonNull
    public static String truncateTime(@Nullable String time) {
        // Null and empty input give an empty string, so callers such as getDayTimeRange can test
        // the result with isEmpty.
        if (TextUtils.isEmpty(time)) return "";
        String trimmed = time.trim();
        // Trimming happens before the cut, so " 08:30:00" gives "08:30". A string shorter than
        // five characters, such as "8:30", is returned whole after trimming.
        return trimmed.length() >= TIME_LENGTH ?
            trimmed.substring(0, TIME_LENGTH) : trimmed;
    }

    /**
     * 获取当前系统时区标识
     *
     * @return 时区标识字符串
     */
    @NonNull
    public static String getTimeZoneId() {
        String id = TimeZone.getDefault().getID();
        // When the default zone reports an empty ID, the offset text from
        // DateUtils.timezoneOffsetString() is used instead.
        return TextUtils.isEmpty(id) ? DateUtils.timezoneOffsetString() : id;
    }

    /** Badge text of a key's status; an active key has none. */
    public static String getStatusText(int status) {
        // Any status other than the three named constants gives an empty string rather than null.
        switch (status) {
            case ElectronicKeyVo.STATUS_DISABLED:
                return AppContext.getString(R.string.key_disabled);
            case ElectronicKeyVo.STATUS_DELETED:
                return AppContext.getString(R.string.key_deleted);
            case ElectronicKeyVo.STATUS_UNBOUND:
                return AppContext.getString(R.string.key_unbound);
            default:
                return "";
        }
    }

    /**
     * 判断钥匙状态
     *
     * @param key 电子钥匙对象
     * @return 钥匙状态，对象为空时返回 -1
     */
    public static int getKeyState(@Nullable ElectronicKeyVo key) {
        // A null key is -1, which getValidityText turns into an empty string.
        if (key == null) return -1;
        // The checks run in priority order. A key with max usage 1 is state 1 even when its end
        // date is forever.
        if (key.getMaxUsage() == 1) return 1;
        // A forever end date gives state 2 before the weekly schedule is looked at.
        if (isForever(key.getEffectiveEndDate())) return 2;
        // 127 is 1+2+4+8+16+32+64, with all seven weekday bits set. Mask 127 with 00:00 to 23:59
        // gives 0. Mask 31 with the same times, or mask 127 with 08:00 to 18:00, falls through to
        // 3.
        if (key.getWeekdayBitmask() == 127 && isAllDay(key.getDayStartTime(), key.getDayEndTime())) {
            return 0;
        }
        return 3;
    }

    /**
     * 判断是否为永久有效期
     *
     * @param endDate 结束日期字符串
     * @return 是否为永久有效
     */
    public static boolean isForever(@Nullable String endDate) {
        // This is a substring match, not a date parse: any end date string that contains "3000"
        // anywhere counts as forever.
        return !TextUtils.isEmpty(endDate) && endDate.contains(FOREVER_END_MARKER);
    }

    /**
     * 判断是否为全天时段
     *
     * @param start 开始时间
     * @param end 结束时间
     * @return 是否为全天
     */
    public static boolean isAllDay(@Nullable String start, @Nullable String end) {
        // A missing start or end counts as all day, so a key with mask 127 and no time window is
        // state 0.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) return true;
        // Prefix matching lets seconds follow. "00:00:00" to "23:59:59" or to "24:00:00"
        // qualifies; "00:00" to "23:58" does not.
        return start.startsWith(ALL_DAY_START) &&
            (end.startsWith(ALL_DAY_END_1) || end.startsWith(ALL_DAY_END_2));
    }

    /**
     * 判断是否为电子钥匙分享
     *
     * @param url 模板url
     * @param template 模板类型
     * @return 是否为电子钥匙分享
     */
    public static boolean isElectronicAuthShare(@Nullable String url, @Nullable String template) {
        // The template name alone is enough. Otherwise the URL decides through isShareAcceptUrl.
        return "electronic_auth".equals(template)
                || isShareAcceptUrl(url);
    }

    /**
     * 判断url是否为电子钥匙分享的接受地址
     *
     * @param url 地址
     * @return 是否为接受地址
     */
    public static boolean isShareAcceptUrl(@Nullable String url) {
        // The path fragment may appear anywhere in the URL. Null or empty URLs give false.
        return !TextUtils.isEmpty(url)
                && url.contains("electronic/share/accept");
    }

    /**
     * 判断日志类型是否为电子钥匙相关类型
     *
     * @param logType 日志类型字符串
     * @return 是否为电子钥匙相关类型
     */
    public static boolean isAuthLogType(String logType) {
        // Exact, case-sensitive match on the same two log types that getAuthTypeName names.
        return "UnlockAuth".equals(logType) || "LockAuth".equals(logType);
    }

    /**
     * 获取日志备注信息
     *
     * @param logVo 电子钥匙日志对象
     * @return 日志备注信息，为空时返回默认值
     */
    @NonNull
    public static String getLogRemark(@Nullable ElectronicAuthLogVo logVo) {
        // A null log shows "-", the same placeholder used for an empty remark.
        if (logVo == null) return "-";
        // When the log's user ID equals App.getCurrentUserId(), the remark is shown; for other
        // users the alias is shown.
        String remark = App.getCurrentUserId() == logVo.getUserId() ? logVo.getRemark() : logVo.getAlias();
        return TextUtils.isEmpty(remark) ? "-" : remark;
    }

    /**
     * 获取认证类型名称
     *
     * @param authType 认证类型字符串
     * @return 认证类型的显示名称
     */
    @NonNull
    public static String getAuthTypeName(String authType) {
        // Null and unrecognized types give an empty string, not null.
        if ("UnlockAuth".equals(authType)) {
            return AppContext.getString(R.string.LiveViewLanguage22);
        } else if ("LockAuth".equals(authType)) {
            return AppContext.getString(R.string.HistoryViewLanguage38);
        }
        return "";
    }

    /**
     * 获取钥匙所属用户的显示名称，如果找不到则返回用户ID
     *
     * @param keyVo 电子钥匙对象
     * @return 用户显示名称
     */
    @NonNull
    public static String getUserDisplayName(ElectronicKeyVo keyVo) {
        // A null key and user ID -1 both get the fixed NewLanguage31 string, with no name lookup.
        if (keyVo == null || keyVo.getUserId() == -1) {
            return AppContext.getString(R.string.NewLanguage31);
        }
        String displayName = UserLogActivity.getUserName(keyVo.getUserId());
        // When UserLogActivity.getUserName finds no name, the numeric ID is shown as text, so 42
        // becomes "42".
        return TextUtils.isEmpty(displayName) ? String.valueOf(keyVo.getUserId()) : displayName;
    }

    /**
     * 获取设备类型
     *
     * @param device 设备对象
     * @return 电子钥匙返回 1，否则返回 0
     */
    public static int getDeviceType(@Nullable BaseDevice device) {
        // instanceof is false for null, so a null device gives 0.
        if (device instanceof ElectronicKeyVo) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取日期时间段字符串
     *
     * @param keyVo 电子钥匙对象
     * @return 日期时间段字符串，格式为 "HH:mm - HH:mm"
     */
    @NonNull
    public static String getDayTimeRange(@Nullable ElectronicKeyVo keyVo) {
        if (keyVo == null) return "";

        // Both ends are cut to HH:mm first, so seconds do not affect the comparison below.
        String start = truncateTime(keyVo.getDayStartTime());
        String end = truncateTime(keyVo.getDayEndTime());

        // If either end is missing, no half range is shown.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return "";
        }

        // Zero-padded HH:mm strings sort the same way as times, so a string comparison works. An
        // end equal to or before the start, such as 22:00 to 06:00 or 08:00 to 08:00, gets the
        // ShareSettingViewLanguage8 suffix in brackets.
        if (end.compareTo(start) <= 0) {
            end = String.format(Locale.ENGLISH, "%s (%s)", end,
                AppContext.getString(R.string.ShareSettingViewLanguage8));
        }

        return start + " - " + end;
    }

    /**
     * 获取生效期时间段字符串
     *
     * @param keyVo 电子钥匙对象
     * @return 生效期时间段字符串
     */
    @NonNull
    public static String getValidityText(@Nullable ElectronicKeyVo keyVo) {
        // The state decides the output, so this shares getKeyState's priority rules.
        int state = getKeyState(keyVo);
        if (state == -1) return "";
        // A forever key shows the same resource as getUsageText(2), and its dates are never
        // formatted.
        if (state == 2) {
            return AppContext.getString(R.string.NewUILanguage493);
        }

        // keyVo is not null here, because getKeyState returns -1 only for null. Both dates are
        // shown in the key's own time zone.
        String effectiveStart = formatDateTime(keyVo.getEffectiveStartDate(), keyVo.getTimezone());
        String effectiveEnd = formatDateTime(keyVo.getEffectiveEndDate(), keyVo.getTimezone());

        // The usage text takes the place of the range only when both dates are empty. If just one
        // is empty, the range is returned with that side blank.
        if (TextUtils.isEmpty(effectiveStart) && TextUtils.isEmpty(effectiveEnd)) {
            return getUsageText(state);
        }

        return effectiveStart + " - " + effectiveEnd;
    }

    /**
     * 获取授权者标签（格式：授权者:用户名）
     *
     * @param keyVo 电子钥匙对象
     * @return 授权者标签，如果授权者信息为空则返回null
     */
    @Nullable
    public static String getGrantorLabel(@Nullable ElectronicKeyVo keyVo) {
        // A missing grantor name gives null rather than an empty string.
        if (keyVo == null || TextUtils.isEmpty(keyVo.getGrantorUsername())) {
            return null;
        }
        // Label and name are joined by a colon with no space between them.
        return String.format("%s:%s",
            AppContext.getString(R.string.HistoryViewLanguage2),
            keyVo.getGrantorUsername());
    }

    /**
     * 获取使用次数文本
     *
     * @param state 钥匙状态
     * @return 使用次数描述文本
     */
    @NonNull
    public static String getUsageText(int state) {
        // The numbers follow getKeyState: 0 every day and all day, 1 single use, 2 forever, 3 any
        // other schedule. -1 and any other value give an empty string.
        switch (state) {
            case 0:
                return AppContext.getString(R.string.NewUILanguage491);
            case 1:
                return AppContext.getString(R.string.NewUILanguage492);
            case 2:
                return AppContext.getString(R.string.NewUILanguage493);
            case 3:
                return AppContext.getString(R.string.NewUILanguage494);
            default:
                return "";
        }
    }

    /**
     * 获取星期几文本
     *
     * @param keyVo 电子钥匙对象
     * @return 星期几描述文本
     */
    @NonNull
    public static String getWeekdaysText(@Nullable ElectronicKeyVo keyVo) {
        if (keyVo == null) return "";
        // A full mask of 127 shows one fixed string instead of listing seven names.
        if (keyVo.getWeekdayBitmask() == 127) {
            return AppContext.getString(R.string.NewUILanguage497);
        }
        // Mask 0 gives an empty string. Mask 5 (bits 1 and 4) lists the first and third names from
        // getWeekdayNames.
        return keyVo.getWeekdayBitmask() == 0 ? "" : getWeekdayNames(keyVo.getWeekdayBitmask());
    }

    /**
     * 获取权限状态名称
     *
     * @param status 状态码
     * @return 状态名称
     */
    @NonNull
    public static String getPermissionStatusName(int status) {
        // Only 0, 1, -1 and -2 have names; any other code gives an empty string.
        switch (status) {
            case 0:
                return AppContext.getString(R.string.NewLanguage381);
            case 1:
                return AppContext.getString(R.string.NewUILanguage519);
            case -1:
                return AppContext.getString(R.string.NewUILanguage520);
            case -2:
                return AppContext.getString(R.string.NewUILanguage521);
            default:
                return "";
        }
    }

    /**
     * 映射权限错误码到错误消息
     *
     * @param errorCode 错误码
     * @return 错误消息，成功时返回null
     */
    @Nullable
    public static String mapPermissionError(@Nullable String errorCode) {
        // "success" is checked first and gives null, which means no error. Any other input,
        // including null, gets a message.
        if ("success".equals(errorCode)) {
            return null;
        }
        // This check has to come before the switch, because switching on a null String throws
        // NullPointerException.
        if (errorCode == null) {
            return AppContext.getString(R.string.NewUILanguage517);
        }
        switch (errorCode) {
            // Comma-separated case labels need Java 14 or later. "no data" maps to the same
            // resource as in mapAuthError.
            case "id error", "no data":
                return AppContext.getString(R.string.NewUILanguage513);
            case "no per":
                return AppContext.getString(R.string.NewUILanguage518);
            default:
                // Unknown codes share the generic NewUILanguage517 message with null.
                return AppContext.getString(R.string.NewUILanguage517);
        }
    }

    /**
     * 格式化日期时间字符串
     *
     * @param dateStr 日期字符串
     * @param timezone 时区
     * @return 格式化后的时间字符串
     */
    @NonNull
    public static String formatDateTime(@Nullable String dateStr, @Nullable String timezone) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(dateStr)) return "";
        Date date = parseDate(dateStr);
        if (date == null) {
            // When no pattern in parseDate matches, the raw text is kept with every 'T' replaced
            // by a space, so "12/05T10:00" becomes "12/05 10:00".
            return dateStr.replace("T", " ");
        }
        TimeZone tz = TimeZone.getDefault();
        if (!TextUtils.isEmpty(timezone)) {
            // TimeZone.getTimeZone returns GMT for an ID it does not recognize, so a GMT result is
            // ignored and the device default zone stays in use.
            TimeZone parsed = TimeZone.getTimeZone(timezone);
            if (parsed != null && !TZ_GMT.equals(parsed.getID())) {
                tz = parsed;
            }
        }
        // The output drops seconds. Locale.ENGLISH keeps the digits and separators the same on
        // every device locale.
        SimpleDateFormat fmt = new SimpleDateFormat(DATE_FORMAT_DEFAULT, Locale.ENGLISH);
        fmt.setTimeZone(tz);
        return fmt.format(date);
    }

    /**
     * 格式化完整的日期时间字符串
     *
     * @param timestamp 时间戳
     * @return 格式化后的时间字符串
     */
    @NonNull
    public static String formatFullDateTime(long timestamp) {
        // This timestamp is in milliseconds and goes straight to Date, unlike formatDate, which
        // takes seconds. Output is in the device's default zone.
        SimpleDateFormat fmt = new SimpleDateFormat(DATE_FORMAT_FULL, Locale.ENGLISH);
        fmt.setTimeZone(TimeZone.getDefault());
        return fmt.format(new Date(timestamp));
    }

    /**
     * 解析日期字符串
     *
     * @param input 输入的日期字符串
     * @return 解析后的Date对象，失败返回null
     */
    @Nullable
    public static Date parseDate(@Nullable String input) {
        if (TextUtils.isEmpty(input)) return null;
        String trimmed = input.trim();
        // Order matters: parse(String) may stop before the end of the text, so a longer string can
        // still match a shorter pattern. The day-only pattern comes last, so it is tried only
        // after the fuller ones fail.
        String[] patterns = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            DATE_FORMAT_FULL,
            DATE_FORMAT_DAY
        };

        for (String p : patterns) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(p, Locale.ENGLISH);
                // Patterns with a literal 'Z' or an XXX offset are read in UTC. The last two
                // patterns have no zone in the text, so they are read in the device's default
                // zone.
                if (p.contains("'Z'") || p.contains("XXX")) {
                    fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                // The first pattern that parses wins. A ParseException only moves the loop on to
                // the next pattern.
                return fmt.parse(trimmed);
            } catch (ParseException ignored) {
            }
        }
        // Null means every pattern failed; formatDateTime then falls back to the raw string.
        return null;
    }

    /**
     * 格式化日期
     *
     * @param timestamp 时间戳（秒）
     * @return 格式化后的日期字符串
     */
    @NonNull
    public static String formatDate(long timestamp) {
        SimpleDateFormat fmt = new SimpleDateFormat(DATE_FORMAT_DAY, Locale.ENGLISH);
        fmt.setTimeZone(TimeZone.getDefault());
        // The input is in seconds. timestamp * 1000 is long arithmetic, so it does not wrap the
        // way int would.
        return fmt.format(new Date(timestamp * 1000));
    }

    /**
     * 格式化日期结束时间（23:59:59）
     *
     * @param timestamp 时间戳
     * @return 格式化后的时间字符串
     */
    @NonNull
    public static String formatEndOfDay(long timestamp) {
        // The time of day in the stamp is dropped; the fixed end-of-day text is added to the date
        // from formatDate.
        return formatDate(timestamp) + " 23:59:59";
    }

    /**
     * 格式化日期开始时间（00:00:00）
     *
     * @param timestamp 时间戳
     * @return 格式化后的时间字符串
     */
    @NonNull
    public static String formatStartOfDay(long timestamp) {
        // Same as formatEndOfDay, but with the fixed start-of-day text.
        return formatDate(timestamp) + " 00:00:00";
    }

    /**
     * 格式化时分时间
     *
     * @param timestamp 秒数
     * @return 格式化后的时分时间字符串
     */
    @NonNull
    public static String formatTimeOfDay(long timestamp) {
        // The input is seconds since midnight, not an epoch stamp. 30600 gives 30600/3600 = 8
        // hours and (30600 % 3600)/60 = 30 minutes, so "08:30". 86400 gives "24:00", one of the
        // end markers isAllDay accepts.
        int hour = (int) (timestamp / 3600L);
        int minute = (int) ((timestamp % 3600L) / 60L);
        // Leftover seconds are dropped rather than rounded.
        return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
    }

    /**
     * 格式化时分秒时间
     *
     * @param timestamp 秒数
     * @return 格式化后的时分秒时间字符串
     */
    @NonNull
    public static String formatTimeOfDayWithSeconds(long timestamp) {
        int hour = (int) (timestamp / 3600L);
        int minute = (int) ((timestamp % 3600L) / 60L);
        // Same split as formatTimeOfDay, but the seconds field is always written as 00: 30645
        // gives "08:30:00".
        return String.format(Locale.ENGLISH, "%02d:%02d:00", hour, minute);
    }

    /**
     * 获取重命名错误消息
     *
     * @param errorCode 错误码
     * @return 错误消息，成功时返回null
     */
    @Nullable
    public static String getRenameErrorMessage(@Nullable String errorCode) {
        // Only "success" gives null. Null and unknown codes fall through to the generic message.
        if ("success".equals(errorCode)) {
            return null;
        }
        // The text "name error" and the numeric code "40001" share one message.
        if ("name error".equals(errorCode) || "40001".equals(errorCode)) {
            return AppContext.getString(R.string.ModifyDevNameLanguage9);
        }
        return AppContext.getString(R.string.NewUILanguage517);
    }

    /**
     * 获取授权错误消息
     *
     * @param errorCode 错误码
     * @return 错误消息，无对应时返回null
     */
    @Nullable
    public static String getAuthErrorMessage(@Nullable String errorCode) {
        // Passes straight to mapAuthError, so "success", null and unknown codes all give null
        // here, unlike describeShareError.
        return mapAuthError(errorCode);
    }

    /**
     * 描述分享错误的友好文本
     *
     * @param code 错误码
     * @return 错误描述文本，成功时返回null
     */
    @Nullable
    public static String describeShareError(@Nullable String code) {
        // The checks run in order: success, then name errors, then the auth codes, then a generic
        // fallback. As a result, only "success" gives null.
        if ("success".equals(code)) {
            return null;
        }
        if ("name error".equals(code) || "40001".equals(code)) {
            return AppContext.getString(R.string.ModifyDevNameLanguage9);
        }

        // mapAuthError returns null for codes it does not know, including null, so those reach the
        // generic message below.
        String mapped = mapAuthError(code);
        if (mapped != null) {
            return mapped;
        }
        return AppContext.getString(R.string.NewUILanguage517);
    }

    /**
     * 映射授权错误码到错误消息
     *
     * @param errorCode 错误码
     * @return 错误消息，无对应时返回null
     */
    @Nullable
    public static String mapAuthError(@Nullable String errorCode) {
        // This check has to come before the switch, because switching on a null String throws
        // NullPointerException.
        if (errorCode == null) {
            return null;
        }
        switch (errorCode) {
            // "key invalid" and "no data" share the NewUILanguage513 message.
            case "key invalid", "no data":
                return AppContext.getString(R.string.NewUILanguage513);
            case "not allowed":
                return AppContext.getString(R.string.NewUILanguage514);
            case "no user":
                return AppContext.getString(R.string.NewUILanguage515);
            case "already shared":
                return AppContext.getString(R.string.NewUILanguage516);
            // Unknown codes give null so each caller can choose its own fallback.
            default:
                return null;
        }
    }

    /**
     * 获取星期名称列表
     *
     * @param bitmask 星期位掩码
     * @return 星期名称拼接字符串
     */
    @NonNull
    public static String getWeekdayNames(int bitmask) {
        // Bits are tested in order from 1 to 64, and the 64 bit uses NewLanguage240 and is added
        // last. Mask 65 (1+64) gives the bit-1 name, two spaces, then the bit-64 name.
        StringBuilder sb = new StringBuilder();
        appendWeekdayName(sb, bitmask, 1, R.string.NewLanguage241);
        appendWeekdayName(sb, bitmask, 2, R.string.NewLanguage242);
        appendWeekdayName(sb, bitmask, 4, R.string.NewLanguage243);
        appendWeekdayName(sb, bitmask, 8, R.string.NewLanguage244);
        appendWeekdayName(sb, bitmask, 16, R.string.NewLanguage245);
        appendWeekdayName(sb, bitmask, 32, R.string.NewLanguage246);
        appendWeekdayName(sb, bitmask, 64, R.string.NewLanguage240);
        return sb.toString();
    }

    /**
     * 添加星期名称到字符串构建器中
     *
     * @param sb 字符串构建器
     * @param bitmask 星期位掩码
     * @param mask 当前星期的掩码
     * @param resId 星期名称的资源ID
     */
    public static void appendWeekdayName(StringBuilder sb, int bitmask, int mask, int resId) {
        // All bits of mask must be set. With the single-bit masks used above, this is a plain bit
        // test.
        if ((bitmask & mask) != mask) return;
        // The two-space separator goes only between names, so there is no leading or trailing
        // separator.
        if (sb.length() > 0) sb.append("  ");
        sb.append(AppContext.getString(resId));
    }
}
