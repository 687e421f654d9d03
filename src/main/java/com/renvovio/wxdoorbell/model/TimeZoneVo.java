/*
 * Holds a time zone choice with its ID, a caller-supplied name and a raw offset. Display text is
 * resolved on each call through java.util.TimeZone.
 */
package com.renvovio.wxdoorbell.model;

import java.io.Serializable;
import java.util.TimeZone;

public class TimeZoneVo implements Serializable {

    /**
     * The field name keeps its "timZone" spelling, and the getter matches it.
     */
    private String timZoneId;
    private String name;
    /**
     * Stored as given and not derived from timZoneId, so the two can differ if the caller passes
     * mismatched values.
     */
    private int rawOffset;

    public TimeZoneVo(String timZoneId, String name, int rawOffset) {
        this.timZoneId = timZoneId;
        this.name = name;
        this.rawOffset = rawOffset;
    }

    /**
     * 显示名称
     */
    public String getDisplayName() {
        // An unknown ID makes TimeZone.getTimeZone fall back to GMT, so this returns GMT's name
        // instead of failing. The long name follows the default locale.
        return TimeZone.getTimeZone(timZoneId).getDisplayName();
    }

    public String getName() {
        return name;
    }

    public int getRawOffset() {
        return rawOffset;
    }

    public String getTimZoneId() {
        return timZoneId;
    }

    public String getTimeZone() {
        // Always uses the standard-time short name (daylight argument false), even during daylight
        // saving time.
        return TimeZone.getTimeZone(timZoneId).getDisplayName(false, TimeZone.SHORT);
    }

}
