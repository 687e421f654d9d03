/*
 * Holds one password entry that Gson maps from JSON and Room stores as a row, with each field's
 * serialized name equal to its column name so the same keys serve both. Besides plain getters and
 * setters, it turns stored times into display text. begin_time and end_time go through
 * DateUtils.formatLocalizedFromSeconds. start_time and stop_time are read as seconds into a day
 * and printed as hours and minutes. Serializable lets a whole entry travel as one object.
 */
package com.renvovio.wxdoorbell.sqlcipher.password;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.renvovio.libpush.R;

import java.io.Serializable;
import java.util.Locale;

import resources.AppContext;

import app.media.DateUtils;

/**
 * A row is keyed by serverId, myUserId and iviews_auth_id together, so entries may share one or
 * two of these values but never all three.
 */
@Entity(tableName = "dingding_password_list2.db", primaryKeys = {"serverId", "myUserId", "iviews_auth_id"})
public class PasswordEntity2 implements Serializable {
    @SerializedName("serverId")
    @ColumnInfo(name = "serverId")
    @NonNull
    private int serverId;
    @SerializedName("myUserId")
    @ColumnInfo(name = "myUserId")
    private long myUserId;
    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String name;
    @SerializedName("status")
    @ColumnInfo(name = "status")
    private int status;
    @SerializedName("rand_key")
    @ColumnInfo(name = "rand_key")
    private String rand_key;
    @SerializedName("iviews_auth_id")
    @ColumnInfo(name = "iviews_auth_id")
    private int iviews_auth_id;
    @SerializedName("time")
    @ColumnInfo(name = "time")
    private String time;
    @SerializedName("data")
    @ColumnInfo(name = "data")
    private String data;
    @SerializedName("end_time")
    @ColumnInfo(name = "end_time")
    private long end_time;
    @SerializedName("total_times")
    @ColumnInfo(name = "total_times")
    private int total_times;
    @SerializedName("used_times")
    @ColumnInfo(name = "used_times")
    private int used_times;
    @SerializedName("week")
    @ColumnInfo(name = "week")
    private int week;
    // start_time and stop_time are ints, unlike the long begin_time and end_time, and the string
    // getters below read them as seconds since midnight.
    @SerializedName("start_time")
    @ColumnInfo(name = "start_time")
    private int start_time;
    @SerializedName("stop_time")
    @ColumnInfo(name = "stop_time")
    private int stop_time;
    @SerializedName("begin_time")
    @ColumnInfo(name = "begin_time")
    private long begin_time;
    @SerializedName("user_id")
    @ColumnInfo(name = "user_id")
    private int user_id;
    @SerializedName("uuid")
    @ColumnInfo(name = "uuid")
    private String uuid;

    // Unit, locale and formatting are left to DateUtils; the raw value stays available from
    // getBegin_time, as end_time does from getEnd_time.
    public String getBeginTimeStr() {
        return DateUtils.formatLocalizedFromSeconds(begin_time);
    }

    public long getBegin_time() {
        return begin_time;
    }

    public String getData() {
        return data;
    }

    public String getEndTimeStr() {
        return DateUtils.formatLocalizedFromSeconds(end_time);
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getIviews_auth_id() {
        return iviews_auth_id;
    }

    public long getMyUserId() {
        return myUserId;
    }

    public String getName() {
        return name;
    }

    public String getRand_key() {
        return rand_key;
    }

    public int getServerId() {
        return serverId;
    }

    public String getStartTimeStr() {
        // Integer division drops leftover seconds: 30600 gives 30600 / 3600 = 8 hours and 1800 /
        // 60 = 30 minutes, so "08:30", and 30659 also prints "08:30". Values of a full day or more
        // are not wrapped, so 86400 prints "24:00".
        return String.format(Locale.ENGLISH, "%02d:%02d", start_time / 3600, start_time % 3600 / 60);
    }

    public int getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    // Uses the same hour and minute split as getStartTimeStr, adding a localized resource label in
    // parentheses when the window wraps.
    public String getStopTimeStr() {
        // A stop time not after the start time falls on the following day
        if (stop_time <= start_time) {
            // For start 79200 and stop 21600 this prints "06:00 (" followed by the label and ")";
            // equal times, such as both 0, also take the label.
            return String.format(Locale.ENGLISH, "%02d:%02d (%s)", stop_time / 3600, stop_time % 3600 / 60, AppContext.getString(R.string.ShareSettingViewLanguage8));
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", stop_time / 3600, stop_time % 3600 / 60);
    }

    public int getStop_time() {
        return stop_time;
    }

    public String getTime() {
        return time;
    }

    public int getTotal_times() {
        return total_times;
    }

    public int getUsed_times() {
        return used_times;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWeek() {
        return week;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setIviews_auth_id(int iviews_auth_id) {
        this.iviews_auth_id = iviews_auth_id;
    }

    public void setMyUserId(long myUserId) {
        this.myUserId = myUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRand_key(String rand_key) {
        this.rand_key = rand_key;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStop_time(int stop_time) {
        this.stop_time = stop_time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotal_times(int total_times) {
        this.total_times = total_times;
    }

    public void setUsed_times(int used_times) {
        this.used_times = used_times;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
