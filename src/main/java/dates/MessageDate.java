/*
 * Describes one day of messages for a server and user, stored by Room and read from JSON by Gson,
 * with the day held as a "yyyy-MM-dd" string. The display helpers cut fixed character ranges from
 * that string: monthName builds on monthNumber, and displayLabel builds on monthName plus the year
 * digits. computeUnread picks the unread badge count for a selected day. It can first reload
 * counts through MessageDateManager, and it checks unmarked messages through MessageRepository.
 * The @Ignore fields are not Room columns; selected and threshold feed computeUnread.
 */
package dates;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.renvovio.libpush.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import resources.AppContext;

import app.media.AppUtils;
import app.media.DateUtils;
import app.message2.MessageRepository;
import app.util.WeekdayLabels;

/**
 * The composite key lets the same day string appear once for each server and user pair.
 */
@Entity(tableName = "dingding_message_date_list2.db", primaryKeys = {"server_id", "user_id", "time"})
public class MessageDate {
    // Room builds rows through this no-argument constructor and the setters, because the other
    // constructor is marked @Ignore.
    public MessageDate() {
    }

    // Part of the primary key, so Room requires it to be @NonNull; the display helpers expect at
    // least the "yyyy-MM-dd" prefix.
    @NonNull
    @SerializedName("time")
    @ColumnInfo(name = "time")
    private String date;


    public String dayOfMonth() {
        if (!TextUtils.isEmpty(date)) {
            // Characters 8 and 9 hold the day, and the regex strips leading zeros, so "05" becomes
            // "5". A string shorter than 10 characters throws StringIndexOutOfBoundsException.
            return date.substring(8, 10).replaceAll("^(0+)", "");
        }
        return "";
    }

    public String weekdayName() {
        if (!TextUtils.isEmpty(date)) {
            // Parsing and Calendar both use the default time zone, so the weekday matches the
            // calendar day written in the string; parse reads from the start and accepts text
            // after the date.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date result;
            try {
                result = format.parse(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(result);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
                return WeekdayLabels.weekdayName(cal.get(Calendar.DAY_OF_WEEK));
            } catch (ParseException e) {
                // A date that fails to parse is only logged, and the method falls through to the
                // empty result.
                e.printStackTrace();
                // 对.parse()的ParseException异常进行处理
            }
        }
        return "";
    }

    public long getFirstEventId() {
        return firstEventId;
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    public long getLastEventId() {
        return lastEventId;
    }

    public String monthNumber() {
        String mon = "";
        if (!TextUtils.isEmpty(date)) {
            // Characters 5 and 6 hold the month with its leading zero kept, such as "07".
            mon = date.substring(5, 7);
        }
        return mon;
    }

    public String displayLabel() {
        if (!TextUtils.isEmpty(date)) {
            // Chinese puts the four-digit year first, joined to the month name by 年; other
            // languages give the month name, a space, then the year.
            return AppUtils.isChineseLanguage()
                    ? String.format(Locale.ENGLISH, "%s年%s",
                    date.substring(0, 4), monthName()
            )
                    : String.format(Locale.ENGLISH, "%s %s",
                    monthName(), date.substring(0, 4));
        }
        return "";
    }

    public String monthName() {
        if (TextUtils.isEmpty(monthNumber())) return "";
        // parseInt accepts the leading zero, so "07" maps to 7. Numbers outside 1 to 12 give "",
        // while non-digit characters throw NumberFormatException.
        switch (Integer.parseInt(monthNumber())) {
            case 1:
                return AppContext.getString(R.string.tv_jan);
            case 2:
                return AppContext.getString(R.string.tv_feb);
            case 3:
                return AppContext.getString(R.string.tv_mar);
            case 4:
                return AppContext.getString(R.string.tv_apr);
            case 5:
                return AppContext.getString(R.string.tv_may);
            case 6:
                return AppContext.getString(R.string.tv_jun);
            case 7:
                return AppContext.getString(R.string.tv_jul);
            case 8:
                return AppContext.getString(R.string.tv_aug);
            case 9:
                return AppContext.getString(R.string.tv_sept);
            case 10:
                return AppContext.getString(R.string.tv_oct);
            case 11:
                return AppContext.getString(R.string.tv_nov);
            case 12:
                return AppContext.getString(R.string.tv_dec);
            default:
                return "";
        }
    }

    public long getServerId() {
        return serverId;
    }

    @NonNull
    public String getDate() {
        return date;
    }


    public int getTimeZone() {
        return timeZone;
    }

    public int getTotal() {
        return total;
    }

    @Ignore
    public MessageDate(@NonNull String date, int total, boolean selected) {
        this.date = date;
        this.total = total;
        this.selected = selected;
    }

    // Returns 0 for unselected days. Take threshold 0, total 5 and both event ids positive: with 3
    // unmarked messages and unreadTotal 2 the result is 2, but with 1 unmarked message it is 0.
    // With threshold 5 and total 5 on a past day the result is 0.
    public int computeUnread(boolean force, boolean loadDb) {
        if (!selected) return 0;
        // Replaces the four counters with the stored row for this date; if no stored row exists
        // the result is 0 and local values stay untouched.
        if (loadDb) {
            MessageDate date1 = MessageDateManager.getInstance().find(date);
            if (date1 == null) {
                return 0;
            }
            lastEventId = date1.getLastEventId();
            firstEventId = date1.getFirstEventId();
            total = date1.getTotal();
            unreadTotal = date1.getUnreadTotal();
        }

        // This block needs both event ids, or today's date plus a first event id, and also more
        // messages than the threshold.
        if (((lastEventId > 0 && firstEventId > 0)
                || (DateUtils.todayDate().equals(date) && firstEventId > 0))
                && total > threshold) {
            int unMarked = MessageRepository.getInstance().countUnmarked(date);
            // One or no unmarked message suppresses the badge; when unreadTotal is 0 the code
            // falls through to the threshold checks.
            if (unMarked <= 1) {
                return 0;
            }
            if (unreadTotal > 0) {
                return unreadTotal;
            }
        }

        // When the threshold covers the total, only today's date shows its unread count.
        if (threshold >= total) {
            if (DateUtils.todayDate().equals(date)) {
                return unreadTotal;
            }
            return 0;
        }

        // Clamps a negative stored count to 0.
        return Math.max(unreadTotal, 0);
    }

    public long getUserId() {
        return userId;
    }


    @SerializedName("total")
    @ColumnInfo(name = "total")
    private int total;

    @SerializedName("server_id")
    @ColumnInfo(name = "server_id")
    private long serverId;

    @Ignore
    public int pendingCount = 0;

    // Not a Room column; computeUnread compares it against total, and the default 0 lets any
    // positive total pass.
    @Ignore
    public int threshold = 0;

    @SerializedName("user_id")
    @ColumnInfo(name = "user_id")
    private long userId;

    @SerializedName("time_zone")
    @ColumnInfo(name = "time_zone")
    private int timeZone;


    // Not a Room column; computeUnread returns 0 unless this is true.
    @Ignore
    public boolean selected = false;

    @SerializedName("first_event_id")
    @ColumnInfo(name = "first_event_id")
    private long firstEventId;

    @SerializedName("last_event_id")
    @ColumnInfo(name = "last_event_id")
    private long lastEventId;

    // Mapped from the "isnew_total" key and column; it is the count computeUnread reports when a
    // badge is shown.
    @SerializedName("isnew_total")
    @ColumnInfo(name = "isnew_total")
    private int unreadTotal;

    public boolean isSelected() {
        return selected;
    }

    public void setFirstEventId(long firstEventId) {
        this.firstEventId = firstEventId;
    }

    public void setUnreadTotal(int unreadTotal) {
        this.unreadTotal = unreadTotal;
    }

    public void setLastEventId(long lastEventId) {
        this.lastEventId = lastEventId;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setDate(@NonNull String date) {
        this.date = date;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
