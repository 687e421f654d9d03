/*
 * A Room entity, also serialized by Gson under the same field names, for one password entry stored
 * in table "dingding_password_list.db". Each row is identified by the combination of serverId,
 * myUserId and iviews_auth_id. begin_time and end_time are second counts that are formatted as
 * full dates. start_time and stop_time are a daily window in seconds after midnight, and the
 * string getters render that window as "HH:mm". The remaining fields are plain values copied in
 * and out by the getters and setters.
 */
package com.renvovio.wxdoorbell.room.password;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.renvovio.libpush.R;

import java.io.Serializable;
import java.util.Locale;

import app.media.DateUtils;

import resources.AppContext;

/**
 * The deprecation note says to use Room with SQLCipher rather than plain SQLite. Because the
 * primary key is composite, two entries that share serverId, myUserId and iviews_auth_id map to
 * the same row.
 */
@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Entity(primaryKeys = {"serverId", "myUserId", "iviews_auth_id"}, tableName = "dingding_password_list.db")
public class PasswordEntity implements Serializable {
    // A count of seconds, because getBeginTimeStr passes it to
    // DateUtils.formatLocalizedFromSeconds. end_time is treated the same way by getEndTimeStr.
    @ColumnInfo(name = "begin_time")
    @SerializedName("begin_time")
    private long begin_time;
    @ColumnInfo(name = "data")
    @SerializedName("data")
    private String data;
    @ColumnInfo(name = "end_time")
    @SerializedName("end_time")
    private long end_time;
    @ColumnInfo(name = "iviews_auth_id")
    @SerializedName("iviews_auth_id")
    private int iviews_auth_id;
    @ColumnInfo(name = "myUserId")
    @SerializedName("myUserId")
    private long myUserId;
    @ColumnInfo(name = "name")
    @SerializedName("name")
    private String name;
    @ColumnInfo(name = "rand_key")
    @SerializedName("rand_key")
    private String rand_key;
    @ColumnInfo(name = "serverId")
    @SerializedName("serverId")
    @NonNull
    private int serverId;
    @ColumnInfo(name = "start_time")
    @SerializedName("start_time")
    private int start_time; // 每一天从何时开始，秒级
    @ColumnInfo(name = "status")
    @SerializedName("status")
    private int status;
    @ColumnInfo(name = "stop_time")
    @SerializedName("stop_time")
    private int stop_time; // 每一天到何时结束，秒级
    @ColumnInfo(name = "time")
    @SerializedName("time")
    private String time;
    @ColumnInfo(name = "total_times")
    @SerializedName("total_times")
    private int total_times; // 共可使用几次
    @ColumnInfo(name = "used_times")
    @SerializedName("used_times")
    private int used_times; // 已经使用几次
    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    private int user_id;
    @ColumnInfo(name = "uuid")
    @SerializedName("uuid")
    private String uuid;
    @ColumnInfo(name = "week")
    @SerializedName("week")
    private int week;

    // Formats the value through DateUtils rather than returning it raw, so the output follows
    // DateUtils' localized format.
    public String getBeginTimeStr() {
        return DateUtils.formatLocalizedFromSeconds(begin_time);
    }

    public String getEndTimeStr() {
        return DateUtils.formatLocalizedFromSeconds(end_time);
    }

    public long getBegin_time() {
        return begin_time;
    }

    public String getData() {
        return data;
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

    // Hours come from integer division by 3600, and minutes from the remainder divided by 60, so
    // seconds are dropped. For example, 30600 gives 8 and 1800/60 = 30, which renders as "08:30".
    // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
    public String getStartTimeStr() {
        return String.format(Locale.ENGLISH, "%02d:%02d", start_time / 3600, start_time % 3600 / 60);
    }

    public int getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getStopTimeStr() {
        // A stop time that is not after the start time gets the localized
        // ShareSettingViewLanguage8 text appended in parentheses. For example, start 79200 and
        // stop 21600 render as "06:00 (…)". Equal values also take this branch.
        if (stop_time <= start_time) {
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
