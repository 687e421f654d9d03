/*
 * Holds one call record's data in public mutable fields, formats its times for display, and tracks
 * edits through a modified flag that most setters raise. init stamps a fresh record with the
 * current time and default values and clears that flag, so it is meant to run before the setters.
 * The static randomCode and isValidCode pair produces six-digit codes and rejects ones with a
 * trivial digit pattern.
 */
package call;

import com.renvovio.libpush.R;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Locale;

import resources.AppContext;

import app.media.DateUtils;

public class CallRecord {
    public String key;
    public String name;
    public String extra;

    public long startTime;
    public long dayStamp;
    public long duration;  // 单位:秒
    public long playPosition;
    public int level;
    public int state;
    public boolean modified;

    /**
     * Draws numbers below 1000000, zero-pads them to six digits, and repeats while isValidCode
     * returns true. The result is therefore never all one digit and never a strictly ascending or
     * descending run: 042517 is returned, while 333333, 345678 or 987654 leads to another draw.
     */
    public static String randomCode() {
        SecureRandom r = new SecureRandom();
        int randomNumber;
        String code;
        while (true) {
            randomNumber = r.nextInt(1000000);
            code = String.format(Locale.ENGLISH, "%06d", randomNumber);
            boolean valid = isValidCode(code);
            if (!valid) {
                break;
            }
        }

        return code;
    }

    // 返回 true 表示编码为空、过短,或为相同/连续递增/连续递减的数字
    public static boolean isValidCode(String code) {
        if (code == null) {
            return true;
        }

        if (code.length() < 2) {
            return true;
        }

        boolean sameCode = true;
        boolean progressiveCode = true;
        boolean decliningCode = true;
        // Each digit is compared with the first digit and with the digit before it. Because this
        // is char arithmetic, pre + 1 is the next character code, so '9' followed by '0' ends an
        // ascending run.
        for (int i = 1; i < code.length(); i++) {
            char c = code.charAt(i);
            char pre = code.charAt(i - 1);
            if (c != code.charAt(0)) {
                sameCode = false;
            }
            if (c != pre + 1) {
                progressiveCode = false;
            }
            if (c != pre - 1) {
                decliningCode = false;
            }
        }

        if (sameCode || progressiveCode || decliningCode) {
            return true;
        }

        return false;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeText() {
        return DateUtils.formatLocalizedFromSeconds(startTime);
    }

    public long getDayStamp() {
        return dayStamp;
    }

    public String getDayText() {
        return DateUtils.formatLocalizedFromSeconds(dayStamp);
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Shows whole hours and leftover minutes and drops the seconds. A duration of 3725 gives 3725
     * / 3600 = 1 and 125 / 60 = 2, so the text is 01:02.
     */
    public String getDurationText() {
        return String.format(Locale.ENGLISH, "%02d:%02d", duration / 3600, duration % 3600 / 60);
    }

    public long getPlayPosition() {
        return playPosition;
    }

    /**
     * Uses the same hours:minutes layout as getDurationText. A position that is not past the
     * duration also gets a localized resource string appended in parentheses.
     */
    public String getPlayPositionText() {
        if (playPosition <= duration) {
            return String.format(Locale.ENGLISH, "%02d:%02d (%s)", playPosition / 3600, playPosition % 3600 / 60, AppContext.getString(R.string.ShareSettingViewLanguage8));
        }

        return String.format(Locale.ENGLISH, "%02d:%02d", playPosition / 3600, playPosition % 3600 / 60);
    }

    public int getState() {
        return state;
    }

    public String getKey() {
        return key;
    }

    public int getLevel() {
        return level;
    }

    public boolean isModified() {
        return modified;
    }

    public void init(String key) {
        this.key = key;

        // startTime is stored in epoch seconds, the unit DateUtils.formatLocalizedFromSeconds is
        // given elsewhere. dayStamp comes from DateUtils.endOfDay, applied to today's year,
        // 1-based month and day.
        Calendar now = Calendar.getInstance();
        String today = String.format(Locale.ENGLISH, "%4d-%2d-%2d", now.get(Calendar.YEAR),now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        startTime = System.currentTimeMillis() / 1000;
        dayStamp = DateUtils.endOfDay(today);
        duration = 0;
        playPosition = 0;
        // New records start with state -1, level 127 and modified false. Every setter below sets
        // modified except setName and setExtra.
        state = -1;
        level = 127;
        modified = false;
    }

    public void setStartTime(long startTime) {
        modified = true;
        this.startTime = startTime;
    }

    public void setDayStamp(long dayStamp) {
        modified = true;
        this.dayStamp = dayStamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDuration(long duration) {
        modified = true;
        this.duration = duration;
    }

    public void setPlayPosition(long playPosition) {
        modified = true;
        this.playPosition = playPosition;
    }

    public void setState(int state) {
        modified = true;
        this.state = state;
    }

    public void setLevel(int level) {
        modified = true;
        this.level = level;
    }
}
